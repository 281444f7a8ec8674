package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import com.google.android.gms.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * onAdClicked starts the ad-click limit observation from the fragment's preferences. onAdLoaded
 * forwards adLimitedData to an AnalyzeObserver of kind 3.
 */
public final class AnalyzeFragmentSetup extends AdListener {
    public final AnalyzeFragment fragment;

    @Override
    public void onAdClicked() {
        AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
        SharedPreferences appSharedPref = fragment.appSharedPref;
        // appSharedPref must be set before onAdClicked runs; when it is null, this throws.
        if (appSharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        adClickLimiter.observeAdClickLimit(appSharedPref);
    }

    @Override
    public void onAdLoaded() {
        AnalyzeFragment fragment = this.fragment;
        int i = AnalyzeFragment.defaultValue;
        // Registration happens only when U is non-null.
        if (fragment.getView() != null) {
            AdClickLimiter.adLimitedData.observe(fragment.getViewLifecycleOwner(), new AnalyzeObserver(fragment, 3));
        }
    }

    public AnalyzeFragmentSetup(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }
}
