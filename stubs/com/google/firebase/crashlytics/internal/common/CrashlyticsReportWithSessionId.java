// Stand-in for Firebase Crashlytics (firebase-crashlytics): a report with its session id.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
    public abstract String getSessionId();
}
