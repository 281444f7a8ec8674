/*
 * One shared click handler: on click it null-checks the clicked view and pops that view's
 * NavController back stack through ViewNavigationKt.navigateUp.
 */
package app.ui.handler;

import android.view.View;

import me.melmera.batterymaster.ui.fragment.AboutFragment;

public final class AboutNavigationClickListener implements View.OnClickListener {

    public static final AboutNavigationClickListener instance = new AboutNavigationClickListener();

    @Override
    public final void onClick(View view) {
        int i = AboutFragment.defaultFlags;
        ViewNavigationKt.navigateUp(view, "it", view, "$this$findNavController", view);
    }
}
