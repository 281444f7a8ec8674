// Stand-in for Firebase Crashlytics (firebase-crashlytics): the native crash component type.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
