/*
 * Injection interface whose inject method supplies the dependencies of a SettingFullAlarmFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment;

public interface SettingFullAlarmInjector {
  void inject(SettingFullAlarmFragment fragment);
}
