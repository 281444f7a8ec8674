/*
 * Single-method interface through which callers act on a SettingFullAlarmDurationFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment;

public interface AlarmDurationVisitor {
    void applyAlarmDuration(SettingFullAlarmDurationFragment fragment);
}
