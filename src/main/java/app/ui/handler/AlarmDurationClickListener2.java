/*
 * Handles a tap on one low-battery alarm duration option in SettingLowAlarmDurationFragment. It
 * clears the checkmarks through the fragment, shows the checkmark for its own type and saves that
 * duration in milliseconds. The type fixed at construction picks both the view and the value.
 */
package app.ui.handler;

import android.view.View;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment;

public final class AlarmDurationClickListener2 implements View.OnClickListener {
    public final int type;
    public final SettingLowAlarmDurationFragment fragment;

    public AlarmDurationClickListener2(SettingLowAlarmDurationFragment settingLowAlarmDurationFragment, int type) {
        this.type = type;
        this.fragment = settingLowAlarmDurationFragment;
    }

    @Override
    public void onClick(View view) {
        // Clearing runs before the switch, so the chosen mark is set last; visibility 0 is
        // View.VISIBLE.
        this.fragment.hideCheckmarks();
        var binding = this.fragment.binding;
        switch (type) {
            case 0:
                binding.option15s.setVisibility(0);
                this.fragment.saveLowAlarmDuration(15000);
                return;
            case 1:
                binding.option30s.setVisibility(0);
                this.fragment.saveLowAlarmDuration(30000);
                return;
            case 2:
                binding.option1m.setVisibility(0);
                this.fragment.saveLowAlarmDuration(60000);
                return;
            case 3:
                binding.option2m.setVisibility(0);
                this.fragment.saveLowAlarmDuration(120000);
                return;
            case 4:
                binding.option5m.setVisibility(0);
                this.fragment.saveLowAlarmDuration(300000);
                return;
            // Any type outside 0 to 4 means unlimited and saves -1 instead of a duration; for
            // example, type 3 saves 120000 ms, which is two minutes.
            default:
                binding.optionUnlimited.setVisibility(0);
                this.fragment.saveLowAlarmDuration(-1);
                return;
        }
    }
}
