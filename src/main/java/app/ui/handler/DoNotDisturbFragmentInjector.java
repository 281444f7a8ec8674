package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;

/**
 * Injects the dependencies of SettingDoNotDisturbFragment.
 */
public interface DoNotDisturbFragmentInjector {
    /**
     * Takes the concrete fragment type, so callers must cast to SettingDoNotDisturbFragment.
     */
    void inject(SettingDoNotDisturbFragment fragment);
}
