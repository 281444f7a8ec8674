/*
 * Supplies the four pages of the main ViewPager2 from the activity's fragment manager and
 * lifecycle, building a new fragment each time a page is created.
 */
package app.whitelist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.handler.HistoryFragment;
import app.ui.handler.MonitorFragment;
import app.ui.handler.SaverModeFragment;
import app.ui.handler.SettingFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

   public MainPagerAdapter(FragmentActivity fragmentActivity) {
      super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
   }

   @Override
   public final int getItemCount() {
      return 4;
   }

   @Override
   public final Fragment createFragment(int position) {
         // Positions 0 to 2 map to monitor, saver mode and history; 3, and any other value, gives
         // SettingFragment.
         return switch (position) {
             case 0 -> new MonitorFragment();
             case 1 -> new SaverModeFragment();
             case 2 -> new HistoryFragment();
             default -> new SettingFragment();
         };
   }
}
