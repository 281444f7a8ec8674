/*
 * Watches install-state updates for MainActivity and shows the activity's update snackbar when the
 * status reaches 11, the same test AppUpdateListener applies to a queried AppUpdateInfo.
 */
package app.battery2;

import com.google.android.play.core.install.InstallState;

import me.melmera.batterymaster.ui.activity.MainActivity;

public final class MainInstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
	public final MainActivity activity;

	public MainInstallStateListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onStateUpdate(InstallState obj) {
		MainActivity mainActivity = this.activity;
		InstallState installState = (InstallState) obj;
		int initialIndex = MainActivity.INITIAL_INDEX;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(installState, "it");
		// Every other status is ignored, so repeated progress updates show nothing until this one
		// arrives.
		if (installState.installStatus() == 11) {
			mainActivity.showUpdateSnackbar();
		}
	}
}
