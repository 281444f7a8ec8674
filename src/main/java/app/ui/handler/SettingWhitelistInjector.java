/*
 * Injection interface whose inject method supplies the dependencies of a SettingWhitelistFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment;

public interface SettingWhitelistInjector {
  void inject(SettingWhitelistFragment fragment);
}
