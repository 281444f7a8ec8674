package app.ui.handler;

import android.view.View;

import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;

/**
 * Shared click listener in [SettingNotificationFragment] that hands the clicked view to [NavigationHelper].
 */
public final class NavigateClickListener implements View.OnClickListener {
    /**
     * A stateless shared instance; every click hands the clicked view to
     * NavigationHelper.navigate.
     */
    public static final NavigateClickListener INSTANCE = new NavigateClickListener();

    @Override public void onClick(View view) {
        int flag = SettingNotificationFragment.DEFAULT_FLAG;
        ViewNavigationKt.navigateUp(view, "it", view, "$this$findNavController", view);
    }
}
