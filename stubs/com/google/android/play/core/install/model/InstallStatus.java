// Stand-in for Play Core (com.google.android.play:core): install.model.InstallStatus (the real
// one is an @IntDef; here plain int constants).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
