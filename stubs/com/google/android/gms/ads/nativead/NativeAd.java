// Stand-in for Google Mobile Ads (play-services-ads): nativead.NativeAd and its loaded-listener
// interface. The stand-in AdLoader never delivers one, so no implementation exists here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
