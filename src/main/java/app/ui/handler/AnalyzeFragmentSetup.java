package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import t3.b_2;

import v4.xy1;

/**
 * H() starts the ad-click limit observation from the fragment's preferences. f() forwards
 * adLimitedData to an AnalyzeObserver of kind 3.
 */
public final class AnalyzeFragmentSetup extends b_2 {
    public final AnalyzeFragment fragment;

    @Override
    public void H() {
        AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
        SharedPreferences appSharedPref = fragment.appSharedPref;
        // appSharedPref must be set before H() runs; when it is null, this throws.
        if (appSharedPref == null) {
            xy1.j("appSharedPref");
            throw null;
        }
        adClickLimiter.observeAdClickLimit(appSharedPref);
    }

    @Override
    public void f() {
        AnalyzeFragment fragment = this.fragment;
        int i = AnalyzeFragment.defaultValue;
        // Registration happens only when U is non-null.
        if (fragment.U != null) {
            AdClickLimiter.adLimitedData.e(fragment.G(), new AnalyzeObserver(fragment, 3));
        }
    }

    public AnalyzeFragmentSetup(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }
}
