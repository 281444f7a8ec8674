package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;

/**
 * Injects the dependencies of SettingNotificationFragment.
 */
public interface NotificationFragmentInjector {
    /**
     * Takes the concrete fragment type, so callers must cast to SettingNotificationFragment.
     */
    void inject(SettingNotificationFragment fragment);
}
