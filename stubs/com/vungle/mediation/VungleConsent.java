// Stand-in for the AdMob Vungle adapter (com.google.ads.mediation:vungle): VungleConsent, which
// keeps the consent values and hands them to Vungle once the SDK is initialised. Here the SDK
// never is (see com.vungle.warren.Vungle), so the values are only kept.
package com.vungle.mediation;

import com.vungle.warren.Vungle;

public final class VungleConsent {
    private static Vungle.Consent currentConsent;
    private static String currentMessageVersion;

    private VungleConsent() {
    }

    public static void updateConsentStatus(Vungle.Consent consentStatus, String consentMessageVersion) {
        currentConsent = consentStatus;
        currentMessageVersion = consentMessageVersion;
        if (Vungle.isInitialized() && consentStatus != null && consentMessageVersion != null) {
            Vungle.updateConsentStatus(consentStatus, consentMessageVersion);
        }
    }
}
