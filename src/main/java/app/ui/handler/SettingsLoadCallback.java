/*
 * Listens for ad events on the saver mode screen. When an ad loads, it starts watching the ad
 * click limit for as long as the fragment's view exists. When an ad is clicked, it passes the
 * fragment's preferences to AdClickLimiter to track the click limit.
 */
package app.ui.handler;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

import app.settings.AdClickLimiter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsLoadCallback extends AdListener {
    public final SaverModeFragment2 fragment;

    public SettingsLoadCallback(SaverModeFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        SaverModeFragment2 fragment = this.fragment;
        // getViewLifecycleOwner throws while the fragment has no view, so a load that finishes
        // after the view is gone is ignored.
        if (fragment.getView() != null) {
            AdClickLimiter.adLimitedData
                    .observe(fragment.getViewLifecycleOwner(), new LimitedStateObserver(fragment, 1));
        }
    }

    @Override
    public void onAdClicked() {
        AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
        SharedPreferences appSharedPref = this.fragment.appSharedPref;
        // Preferences must already be injected into the fragment; otherwise the
        // uninitialized-property exception is raised.
        if (appSharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        adClickLimiter.observeAdClickLimit(appSharedPref);
    }
}
