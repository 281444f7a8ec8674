// Stand-in for Google Mobile Ads (play-services-ads): MobileAds. There is no ad network here,
// so initialising does nothing and never touches the network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Completes at once; there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
