/*
 * Watches a timestamp LiveData on the analyze screen and, once enough time has passed since the
 * app was first opened, loads an interstitial ad. Each emitted value is compared with a first-open
 * timestamp from shared preferences against a remote config duration. The ad click limit and two
 * remote config switches must also allow ads. When all checks pass, the observer unregisters
 * itself, records ad consent and starts the load, and AnalyzeFragmentObserver receives the result.
 */
package app.ui.handler;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.vungle.warren.Vungle;

import com.google.android.gms.ads.AdRequest;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;


import app.settings.AdClickLimiter;

import kotlin.jvm.internal.Intrinsics;

import com.vungle.mediation.VungleConsent;

public final class FirstOpenAdObserver implements Observer {
    public final AnalyzeFragment fragment;
    public final androidx.lifecycle.MutableLiveData<Long> timestampLiveData;

    public FirstOpenAdObserver(AnalyzeFragment fragment, androidx.lifecycle.MutableLiveData<Long> timestampLiveData) {
        this.fragment = fragment;
        this.timestampLiveData = timestampLiveData;
    }

    @Override
    public void onChanged(Object o) {
        // A null emission is ignored and the observer stays registered for later values.
        Long value = (Long) o;
        if (value != null) {
            AnalyzeFragment fragment = this.fragment;
            androidx.lifecycle.MutableLiveData<Long> timestampLiveData = this.timestampLiveData;
            long now = value.longValue();
            SharedPreferences appSharedPref = fragment.appSharedPref;
            // The fragment's preferences must already be set; otherwise the uninitialized-property
            // exception is raised.
            if (appSharedPref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                throw null;
            }
            // A missing first-open timestamp counts as 0, so elapsed equals now. For example, with
            // a stored value of 1000 and now at 5000, elapsed is 4000.
            long elapsed = now - appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L);
            FirebaseRemoteConfig remoteConfigHelper = FirebaseRemoteConfig.getInstance();
            // Strictly greater is required: with a duration of 4000 and elapsed 4000 nothing
            // happens, and the check repeats on the next value.
            if (elapsed > remoteConfigHelper.getLong("first_open_app_show_ad_duration")) {
                AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
                // areEqual against FALSE means a null limit value also blocks the ad, as does
                // either remote switch being off.
                if (Intrinsics.areEqual(AdClickLimiter.adLimitedData.getValue(), Boolean.FALSE) && remoteConfigHelper.getBoolean("display_ad_enabled") && remoteConfigHelper.getBoolean("analyze_ad_enabled")) {
                    // The observer is removed before the load starts, so at most one load comes
                    // from this observer even if later values arrive; if the context is null
                    // below, it stays removed and no ad is loaded.
                    timestampLiveData.removeObserver(this);
                    Context context = fragment.getContext();
                    if (context != null) {
                        VungleConsent.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                        // The SDK-level consent update runs only once Vungle is initialized.
                        if (Vungle.isInitialized()) {
                            Vungle.Consent consentStatus = Vungle.Consent.OPTED_IN;
                            if (consentStatus != null) {
                                String consentVersion = "1.0.0";
                                if (consentVersion != null) {
                                    Vungle.updateConsentStatus(consentStatus, consentVersion);
                                }
                            }
                        }
                        String adUnitId = remoteConfigHelper.getString("analyze_ad_unit_id");
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest request = builder.build();
                        // The load is asynchronous; its outcome is handled by the
                        // AnalyzeFragmentObserver built around the same fragment.
                        InterstitialAd.load(context, adUnitId, request, new AnalyzeFragmentObserver(fragment));
                    }
                }
            }
        }
    }
}
