package app.ui.handler;

import android.content.SharedPreferences;

import ads.AdEventListener;

import app.settings.AdClickLimiter;

import v4.Intrinsics;

public final class SettingsLoadCallback extends AdEventListener {
    public final MiscSettingFragment fragment;

    public SettingsLoadCallback(MiscSettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        MiscSettingFragment fragment = this.fragment;
        // getViewLifecycleOwner throws without a view, so observe only while the view exists. The
        // observer then ends with the view.
        if (fragment.getView() != null) {
            AdClickLimiter.adLimitedData
                    .observe(fragment.getViewLifecycleOwner(), new SettingsUpdateListener(fragment, 1));
        }
    }

    @Override
    public void onAdClicked() {
        AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
        SharedPreferences appSharedPref = this.fragment.appSharedPref;
        // Reading an unset appSharedPref throws. The throw null after it is never reached.
        if (appSharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        adClickLimiter.observeAdClickLimit(appSharedPref);
    }
}
