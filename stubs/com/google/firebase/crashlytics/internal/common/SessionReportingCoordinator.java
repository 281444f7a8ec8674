// Stand-in for Firebase Crashlytics (firebase-crashlytics): SessionReportingCoordinator, the
// report persistence its send-complete callback (app.callbacks.DispatchCallback kind 7) cleans up.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public final class SessionReportingCoordinator {
    public final CrashlyticsReportPersistence reportPersistence;

    public SessionReportingCoordinator(CrashlyticsReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }
}
