/*
 * Declares the injection entry point that fills SettingLowAlarmRingtoneFragment's dependencies.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

public interface SettingLowAlarmRingtoneFragmentInjector {
    void inject(SettingLowAlarmRingtoneFragment fragment);
}
