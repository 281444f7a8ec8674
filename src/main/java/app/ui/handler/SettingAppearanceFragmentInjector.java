/*
 * Declares the injection entry point for SettingAppearanceFragment's dependencies.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment;

public interface SettingAppearanceFragmentInjector {
    void inject(SettingAppearanceFragment fragment);
}
