// Stand-in for Play Core (com.google.android.play:core): install.InstallState, the progress of
// an update install. The stand-in never installs anything, so none is ever reported.
package com.google.android.play.core.install;

public abstract class InstallState {
    /** One of install.model.InstallStatus. */
    public abstract int installStatus();
}
