// Stand-in for Google Mobile Ads (play-services-ads): FullScreenContentCallback, told when a
// full-screen ad is shown and dismissed. No full-screen ad ever loads here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
