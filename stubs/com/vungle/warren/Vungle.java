// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android): Vungle, only the GDPR consent
// calls the app makes. The SDK is never initialised here, so isInitialized() is false and
// updateConsentStatus only records the values.
package com.vungle.warren;

public final class Vungle {
    public enum Consent {
        OPTED_IN
    }

    private static Consent consentStatus;
    private static String consentMessageVersion;

    private Vungle() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Vungle.consentStatus = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }
}
