// Stand-in for Google Mobile Ads (play-services-ads): AdRequest and its Builder. The request only
// keeps the test device ids it was given; no request is ever sent.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    /** Error code of a load that found no ad to show ("no fill"). */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> testDevices;

    protected AdRequest(Builder builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.testDevices));
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
