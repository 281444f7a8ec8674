/*
 * Declares the injection entry point that fills a main fragment's dependencies.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.MainFragment;

public interface MainFragmentInjector {
    void inject(MainFragment mainFragment2);

}
