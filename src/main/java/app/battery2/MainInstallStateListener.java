package app.battery2;

import com.google.android.play.core.install.InstallState;

import me.melmera.batterymaster.ui.activity.MainActivity;

public final class MainInstallStateListener implements w6.a_2 {
	public final MainActivity activity;

	public MainInstallStateListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void a(Object obj) {
		MainActivity mainActivity = this.activity;
		InstallState installState = (InstallState) obj;
		int initialIndex = MainActivity.INITIAL_INDEX;
		v4.xy1.f(mainActivity, "this$0");
		v4.xy1.f(installState, "it");
		// Only install state 11 shows the update snackbar; every other state is ignored here.
		if (installState.c() == 11) {
			mainActivity.showUpdateSnackbar();
		}
	}
}
