// Stand-in for Firebase Remote Config (firebase-config): ConfigFetchHandler's fetch result type.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    public static final class FetchResponse {
    }
}
