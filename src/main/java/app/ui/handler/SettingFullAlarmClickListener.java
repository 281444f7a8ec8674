/*
 * Click listener shared by three buttons of the full-alarm settings screen, told apart by
 * clickAction. 0 goes back, 1 navigates to the ringtone screen, and any other value navigates to
 * the duration screen.
 */
package app.ui.handler;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import app.settings.NavigationActionsKt;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment;

public final class SettingFullAlarmClickListener implements View.OnClickListener {
    public final SettingFullAlarmFragment fragment;
    public final int clickAction;

    public SettingFullAlarmClickListener(SettingFullAlarmFragment fragment, int clickAction) {
        this.fragment = fragment;
        this.clickAction = clickAction;
    }

    @Override
    public void onClick(View v) {
        switch (clickAction) {
            case 0:
                fragment.goBack();
                break;

            case 1:
                // Navigation is tried only while the fragment is added and resumed, so a click
                // during a transition does nothing. Any exception from finding the controller or
                // navigating is dropped.
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        NavigationActionsKt.navigateSafely(Navigation.findNavController(v),
                                new ActionOnlyNavDirections(R.id.action_settingFullAlarmFragment_to_settingFullAlarmRingtoneFragment));
                    } catch (Exception ignore) {
                    }
                }
                break;

            // Any clickAction other than 0 and 1 ends up here and goes to the duration screen.
            default:
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        NavigationActionsKt.navigateSafely(Navigation.findNavController(v),
                                new ActionOnlyNavDirections(R.id.action_settingFullAlarmFragment_to_settingFullAlarmDurationFragment));
                    } catch (Exception ignore) {
                    }
                }
                break;
        }
    }
}
