package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import com.google.android.gms.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same setup as the other fragment setups but for MonitorFragment. onAdLoaded forwards
 * adLimitedData to a BatteryStateObserver of kind 2.
 */
public final class SettingsFragmentSetup extends AdListener {
    public final MonitorFragment fragment;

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
        MonitorFragment fragment = this.fragment;
        int i = MonitorFragment.DEFAULT_TEMP_UNIT;
        if (fragment.getView() != null) {
            AdClickLimiter.adLimitedData.observe(fragment.getViewLifecycleOwner(), new BatteryStateObserver(fragment, 2));
        }
    }

    public SettingsFragmentSetup(MonitorFragment fragment) {
        this.fragment = fragment;
    }
}
