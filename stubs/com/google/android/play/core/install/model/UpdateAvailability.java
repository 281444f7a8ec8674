// Stand-in for Play Core (com.google.android.play:core): install.model.UpdateAvailability (the
// real one is an @IntDef; here plain int constants).
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
