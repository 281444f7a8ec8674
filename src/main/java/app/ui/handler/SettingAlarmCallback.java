/*
 * Single-method callback that receives a full-alarm ringtone settings fragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;

public interface SettingAlarmCallback {

    void accept(SettingFullAlarmRingtoneFragment fragment);
}
