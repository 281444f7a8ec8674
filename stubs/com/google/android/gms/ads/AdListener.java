// Stand-in for Google Mobile Ads (play-services-ads): AdListener, the ad lifecycle callbacks the
// app overrides. With the stand-in loaders only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
