/*
 * Callback that hands a ready SettingLowAlarmFragment to its implementer.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment;

public interface LowAlarmListener {
    void onLowAlarmReady(SettingLowAlarmFragment fragment);
}
