package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

import t3.b_2;

import v4.xy1;

/**
 * H() starts the ad-click limit observation from the fragment's preferences. f() then forwards
 * adLimitedData to a FragmentLiveDataObserver.
 */
public final class CustomSaverModeSetup extends b_2 {
    public final CustomSaverModeFragment fragment;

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
        CustomSaverModeFragment fragment = this.fragment;
        int i = CustomSaverModeFragment.defaultValue;
        // The observer is registered only when U is non-null.
        if (fragment.U != null) {
            AdClickLimiter.adLimitedData.e(fragment.G(), new FragmentLiveDataObserver(fragment));
        }
    }

    public CustomSaverModeSetup(CustomSaverModeFragment fragment) {
        this.fragment = fragment;
    }
}
