/*
 * Declares the injection entry point that fills a monitor fragment's dependencies.
 */
package app.ui.handler;

public interface SettingsFragmentInjector {
    void inject(MonitorFragment monitorFragment2);

}
