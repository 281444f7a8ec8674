/*
 * Declares how a component injects dependencies into a SettingIndicatorFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment;

public interface SettingIndicatorFragmentInjector {
    void inject(SettingIndicatorFragment fragment);
}
