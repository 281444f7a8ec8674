package app.ui.handler;

import android.view.View;

import androidx.navigation.r_2;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment;
import me.melmera.batterymaster.ui.fragment.SettingResetFragment;

import v4.xy1;

/**
 * Both instances make the same call on the clicked view. kind only picks which fragment's static
 * field is read first.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public static final NavigationClickListener alarmDuration = new NavigationClickListener(0);
    public static final NavigationClickListener reset = new NavigationClickListener(1);

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = SettingFullAlarmDurationFragment.defaultValue;
                xy1.e(view, "it");
                r_2.a(view).e();
                return;
            default:
                int i2 = SettingResetFragment.DEFAULT_VALUE;
                xy1.e(view, "it");
                r_2.a(view).e();
                return;
        }
    }

    public NavigationClickListener(int i) {
        this.kind = i;
    }
}
