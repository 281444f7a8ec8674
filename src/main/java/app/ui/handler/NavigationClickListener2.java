/*
 * Two shared listeners pop the navigation back stack from the clicked view's NavController.
 * APPEARANCE_ACTION, kind 0, then also inverts SystemUtil.whitelistEnabled. LOW_ALARM_ACTION, and
 * any other kind, only navigates up.
 */
package app.ui.handler;

import android.view.View;

import androidx.navigation.Navigation;

import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

import app.settings.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigates up from a settings screen; from the appearance screen it also flips the limited state.
 */
public final class NavigationClickListener2 implements View.OnClickListener {
    /**
     * Shared instances; a listener holds only its kind, so one object can serve any number of
     * views.
     */
    public static final NavigationClickListener2 APPEARANCE_ACTION = new NavigationClickListener2(0);
    public static final NavigationClickListener2 LOW_ALARM_ACTION = new NavigationClickListener2(1);
    public final int kind;

    public NavigationClickListener2(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SettingAppearanceFragment.DEFAULT_APPEARANCE;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Navigation happens before the toggle, so the flag still changes even though this
                // screen is being left.
                Navigation.findNavController(view).navigateUp();
                SystemUtil systemUtil = SystemUtil.INSTANCE;
                Boolean value = SystemUtil.whitelistEnabled.getValue();
                // A null value is left untouched; otherwise true ^ value negates it, e.g. true
                // becomes false and false becomes true.
                if (value != null) {
                    SystemUtil.whitelistEnabled.setValue(Boolean.valueOf(true ^ value.booleanValue()));
                    return;
                }
                return;
            default:
                int i2 = SettingLowAlarmRingtoneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Navigation.findNavController(view).navigateUp();
                return;
        }
    }
}
