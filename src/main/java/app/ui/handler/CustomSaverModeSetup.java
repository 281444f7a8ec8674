package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

import com.google.android.gms.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * onAdClicked starts the ad-click limit observation from the fragment's preferences. onAdLoaded
 * then forwards adLimitedData to a FragmentLiveDataObserver.
 */
public final class CustomSaverModeSetup extends AdListener {
    public final CustomSaverModeFragment fragment;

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
        CustomSaverModeFragment fragment = this.fragment;
        int i = CustomSaverModeFragment.defaultValue;
        // The observer is registered only when U is non-null.
        if (fragment.getView() != null) {
            AdClickLimiter.adLimitedData.observe(fragment.getViewLifecycleOwner(), new FragmentLiveDataObserver(fragment));
        }
    }

    public CustomSaverModeSetup(CustomSaverModeFragment fragment) {
        this.fragment = fragment;
    }
}
