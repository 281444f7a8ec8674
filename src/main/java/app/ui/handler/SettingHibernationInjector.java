/*
 * Declares the injection entry point that fills a hibernation settings fragment's dependencies.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;

public interface SettingHibernationInjector {
    void inject(SettingHibernationFragment cleanerFragment);

}
