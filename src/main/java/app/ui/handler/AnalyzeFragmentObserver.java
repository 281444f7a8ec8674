package app.ui.handler;

import androidx.fragment.app.s_2;

import app.settings.SystemUtil;

import b4.a_2;
import b4.b_2;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

/**
 * Takes the emitted loader, stores it on the fragment and registers the callback. d(activity) is
 * reached only when ads are enabled, an activity exists, and H() and M() both return true.
 */
public final class AnalyzeFragmentObserver extends b_2 {

    public final AnalyzeFragment fragment;

    @Override
    public void b(Object o) {
        a_2 adLoader = (a_2) o;
        // Stored before the callback is registered, so the later read of fragment1.adLoader gets
        // this same loader.
        fragment.adLoader = adLoader;
        adLoader.b(new AnalyzeFragmentCallback(fragment));
        if (SystemUtil.adEnabled) {
            s_2 activity = fragment.i();
            if (activity != null) {
                AnalyzeFragment fragment1 = fragment;
                if (fragment1.H() && fragment1.M()) {
                    a_2 adLoader1 = fragment1.adLoader;
                    if (adLoader1 != null) {
                        adLoader1.d(activity);
                    }
                }
            }
        }
    }

    public AnalyzeFragmentObserver(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }
}
