/*
 * Responds to a Play Core app-update query for MainActivity, and the integer given to the
 * constructor picks one of two behaviours. With type 0 it starts an update flow when one is
 * available and allowed. With any other type it shows the activity's update snackbar when the
 * reported install status is 11. The listener keeps only the activity and the type, so any other
 * state it reads lives on the activity.
 */
package app.battery2;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import me.melmera.batterymaster.ui.activity.MainActivity;

public final class AppUpdateListener implements com.google.android.play.core.tasks.OnSuccessListener {
    /**
     * Chooses the branch in onSuccess: 0 starts the update flow, and every other value checks the
     * install status.
     */
    public final int type;
    public final MainActivity activity;
    
    public AppUpdateListener(MainActivity mainActivity, int i) {
        super();
        this.type = i;
        this.activity = mainActivity;
    }
    
    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity;
        switch (this.type) {
            case 0:
                mainActivity = this.activity;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                int initialIndex = MainActivity.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The flow starts only when updateAvailability() is 2 and type 0 is allowed; it
                // uses request code 9.
                if (appUpdateInfo.updateAvailability() == 2) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                        try {
                            // Lets the checked exception be caught below
                            if (false) {
                                throw (IntentSender.SendIntentException) null;
                            }
                            // The manager is read from the activity when onSuccess runs, so the
                            // activity must assign it before this listener is triggered.
                            AppUpdateManager appUpdateManager = mainActivity.appUpdateManager;
                            // A null manager is reported through Intrinsics.throwUninitializedPropertyAccessException, then the method throws.
                            if (appUpdateManager != null) {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, mainActivity, 9);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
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
                // Every type other than 0 comes here, and obj is cast to AppUpdateInfo, so the
                // task must deliver that type.
                AppUpdateInfo appUpdateInfo2 = (AppUpdateInfo) obj;
                mainActivity = this.activity;
                int initialIndex2 = MainActivity.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appUpdateInfo2, "appUpdateInfo");
                // Status 11 is the same value MainInstallStateListener tests, so the query result
                // and live install updates both lead to the same snackbar.
                if (appUpdateInfo2.installStatus() == 11) {
                    mainActivity.showUpdateSnackbar();
                }
                break;
        }
    }
}
