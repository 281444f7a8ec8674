/*
 * Ad listener for the settings screen that ties ad events to AdClickLimiter. A click passes the
 * fragment's appSharedPref to observeAdClickLimit. A load, when the fragment has a view,
 * subscribes a SettingsObserver of kind 1 to AdClickLimiter.adLimitedData, bound to the view's
 * lifecycle.
 */
package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;
import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsLifecycleCallbacks extends AdListener {
    public final SettingFragment fragment;

    public PrefsLifecycleCallbacks(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    /**
     * appSharedPref must be assigned before this runs. Otherwise
     * throwUninitializedPropertyAccessException is called, followed by throw null.
     */
    @Override
    public void onAdClicked() {
        AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
        SharedPreferences sharedPreferences = this.fragment.appSharedPref;
        if (sharedPreferences != null) {
            adClickLimiter.observeAdClickLimit(sharedPreferences);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
    }

    @Override
    public void onAdLoaded() {
        SettingFragment settingFragment = this.fragment;
        int initialIndex = SettingFragment.INITIAL_INDEX;
        // getViewLifecycleOwner throws while the fragment has no view, so a load that arrives
        // without a view does nothing. Each load that has a view adds one more observer.
        if (settingFragment.getView() != null) {
            AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
            AdClickLimiter.adLimitedData.observe(settingFragment.getViewLifecycleOwner(), new SettingsObserver(settingFragment, 1));
        }
    }
}
