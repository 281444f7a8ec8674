package app.ui.handler;

import android.view.View;

import androidx.navigation.Navigation;

import app.settings.SystemUtil;

/**
 * The two shared instances differ only in type. onClick behaves the same for both.
 */
public final class NavigateBackToggleClickListener implements View.OnClickListener {
    public static final NavigateBackToggleClickListener HIBERNATION = new NavigateBackToggleClickListener(0);
    public static final NavigateBackToggleClickListener TEMPERATURE = new NavigateBackToggleClickListener(1);
    // The same two instances under the names the hibernation and temperature screens use.
    public static final NavigateBackToggleClickListener INSTANCE = HIBERNATION;
    public static final NavigateBackToggleClickListener toggleListener = TEMPERATURE;
    public final int type;

    public NavigateBackToggleClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // both screens go back and flip the shared flag
        Navigation.findNavController(v).navigateUp();
        Boolean value = SystemUtil.whitelistEnabled.getValue();
        // While the flag has no value yet it is left untouched; it only toggles once it holds true
        // or false.
        if (value != null) {
            SystemUtil.whitelistEnabled.setValue(!value);
        }
    }
}
