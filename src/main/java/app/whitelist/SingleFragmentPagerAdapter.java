/*
 * Supplies a one-page ViewPager2 hosted inside a fragment, using that fragment's child fragment
 * manager and lifecycle; whatever the position, a new SaverModeFragment2 is built.
 */
package app.whitelist;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.handler.SaverModeFragment2;

public final class SingleFragmentPagerAdapter extends FragmentStateAdapter {

   public SingleFragmentPagerAdapter(Fragment fragment) {
      super(fragment.getChildFragmentManager(), fragment.getLifecycle());
   }

   @Override
   public final int getItemCount() {
      return 1;
   }

   @Override
   public final Fragment createFragment(int position) {
      return position != 0 ? new SaverModeFragment2() : new SaverModeFragment2();
   }
}
