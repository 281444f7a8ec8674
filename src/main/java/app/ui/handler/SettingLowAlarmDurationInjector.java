/*
 * Declares the injection entry point that fills a low-alarm duration fragment's dependencies.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment;

public interface SettingLowAlarmDurationInjector {
    void inject(SettingLowAlarmDurationFragment settingLowAlarmFragment);

}
