package app.ui.handler;

import android.view.View;

import app.settings.SystemUtil;
import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment;

/**
 * Stateless shared instance. Each click navigates up and negates SystemUtil.whitelistEnabled's
 * value. A null value leaves the flag untouched.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public static final ToggleClickListener INSTANCE = new ToggleClickListener();

    @Override
    public final void onClick(View view) {
        int defaultValue = SettingSilentModeFragment.defaultValue;
        ViewNavigationKt.navigateUp(view, "it", view, "$this$findNavController", view);
        SystemUtil systemUtil = SystemUtil.INSTANCE;
        Boolean bool = SystemUtil.whitelistEnabled.getValue();
        if (bool != null) {
            SystemUtil.whitelistEnabled.setValue(!bool);
        }
    }
}
