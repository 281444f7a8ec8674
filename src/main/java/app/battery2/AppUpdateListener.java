package app.battery2;

import android.content.IntentSender;

import me.melmera.batterymaster.ui.activity.MainActivity;

public final class AppUpdateListener implements y6.b_2 {
    public final int type;
    public final MainActivity activity;
    
    public AppUpdateListener(MainActivity mainActivity, int i) {
        super();
        this.type = i;
        this.activity = mainActivity;
    }
    
    @Override
    public final void d(Object obj) {
        MainActivity mainActivity;
        // Type 0 may start an update flow; any other type only shows the snackbar.
        switch (this.type) {
            case 0:
                mainActivity = this.activity;
                p6.a_2 appUpdateInfo = (p6.a_2) obj;
                int initialIndex = MainActivity.INITIAL_INDEX;
                v4.xy1.f(mainActivity, "this$0");
                // The flow starts only when o() is 2 and b() returns non-null for c(0); it uses
                // request code 9.
                if (appUpdateInfo.o() == 2) {
                    if (appUpdateInfo.b(p6.c_2.c(0)) != null) {
                        // A SendIntentException from starting the flow is swallowed, and the
                        // activity carries on.
                        try {
                            // Lets the checked exception be caught below
                            if (false) {
                                throw (IntentSender.SendIntentException) null;
                            }
                            p6.b_2 appUpdateManager = mainActivity.appUpdateManager;
                            // A null manager is reported through v4.xy1.j, then the method throws.
                            if (appUpdateManager != null) {
                                appUpdateManager.a(appUpdateInfo, 0, mainActivity, 9);
                            } else {
                                v4.xy1.j("appUpdateManager");
                                throw null;
                            }
                        } catch (IntentSender.SendIntentException e) {
                        }
                    }
                    return;
                } else {
                    return;
                }
            default:
                p6.a_2 appUpdateInfo2 = (p6.a_2) obj;
                mainActivity = this.activity;
                int initialIndex2 = MainActivity.INITIAL_INDEX;
                v4.xy1.f(mainActivity, "this$0");
                v4.xy1.e(appUpdateInfo2, "appUpdateInfo");
                // State 11 shows the same snackbar as MainInstallStateListener.
                if (appUpdateInfo2.l() == 11) {
                    mainActivity.showUpdateSnackbar();
                }
                break;
        }
    }
}
