/*
 * Declares the injection entry point that fills an AnalyzeFragment's dependencies.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

public interface AnalyzeFragmentInjector {
    void inject(AnalyzeFragment fragment);
}
