package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import t3.b_2;

import v4.xy1;

/**
 * Same setup as the other fragment setups but for MonitorFragment. f() forwards adLimitedData to a
 * BatteryStateObserver of kind 2.
 */
public final class SettingsFragmentSetup extends b_2 {
    public final MonitorFragment fragment;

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
        MonitorFragment fragment = this.fragment;
        int i = MonitorFragment.defaultValue;
        if (fragment.U != null) {
            AdClickLimiter.adLimitedData.e(fragment.G(), new BatteryStateObserver(fragment, 2));
        }
    }

    public SettingsFragmentSetup(MonitorFragment fragment) {
        this.fragment = fragment;
    }
}
