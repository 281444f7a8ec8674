// Stand-in for Google Mobile Ads (play-services-ads): interstitial.InterstitialAdLoadCallback.
// With the stand-in InterstitialAd.load only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
