/*
 * A click handler shared by five dialogs and screens. The constructor picks the action through
 * type and stores its two captured objects in the untyped primary and secondary fields. onClick
 * casts those fields back to the types the matching constructor accepted, so type and field
 * contents must stay paired. The actions are leaving the analysis screen, applying the general
 * saver mode, opening a start-time picker for do-not-disturb, exiting the app through the main
 * activity's service command, and requesting storage read permission for a ringtone screen.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.BuildersKt;
import app.settings.SystemUtil;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.activity.MainActivity;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class MultiDialogClickListener implements View.OnClickListener {
    /**
     * Ranges from 0 to 4 and is set only by the constructors. Each value fixes which casts onClick
     * applies to primary and secondary.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void onClick(View view0) {
        switch (this.type) {
            case 0: {
                Dialog dialog = (Dialog) this.primary;
                Fragment fragment = (AnalyzeFragment) this.secondary;
                int defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The dialog is dismissed first, then the host activity handles back. Without an
                // activity, only the dismiss happens.
                dialog.dismiss();
                ComponentActivity componentActivity = fragment.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }

                return;
            }
            case 1: {
                SaverModeFragment2 fragment1 = (SaverModeFragment2) this.secondary;
                Dialog dialog1 = (Dialog) this.primary;
                int defaultIndex = SaverModeFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Intrinsics.checkNotNullParameter(dialog1, "$dialog");
                int sdkInt = Build.VERSION.SDK_INT;
                // Saver modes change system settings, so on API 23 and up the write-settings
                // permission is checked first. Without it, the fragment shows its write-settings
                // dialog, and nothing is saved or dismissed. Below API 23, or with a null context,
                // the click does nothing.
                if (sdkInt >= 23) {
                    Context context0 = fragment1.getContext();
                    if (context0 != null) {
                        if (!Settings.System.canWrite(context0)) {
                            fragment1.showWriteSettingsDialog();
                        } else {
                            SharedPreferences sharedPreferences0 = fragment1.appSharedPref;
                            // appSharedPref is a late-initialized property, and reading it before
                            // it is set throws UninitializedPropertyAccessException before
                            // anything is stored.
                            if (sharedPreferences0 == null) {
                                Intrinsics.throwUninitializedProperty("appSharedPref");
                                throw null;
                            }

                            // commit() writes synchronously, so the new mode is on disk before the
                            // dialog closes and the radio buttons are refreshed.
                            sharedPreferences0.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_GENERAL").commit();
                            dialog1.dismiss();
                            fragment1.updateRadioButtons();
                            SystemUtil systemUtil0 = SystemUtil.INSTANCE;
                            // General mode uses brightness 50, a screen timeout of 45000 ms (45
                            // s), scan mode 1, global sync off, mobile data 0 and brightness mode
                            // 1. The two disableRadio calls pass 0 and then 1.
                            systemUtil0.disableRadio(context0, 0);
                            systemUtil0.setBrightness(context0, 50);
                            systemUtil0.disableRadio(context0, 1);
                            systemUtil0.setScreenTimeout(context0, 45000);
                            if (sdkInt >= 23) {
                                systemUtil0.setScanMode(context0, 1);
                            }

                            systemUtil0.applyPowerProfile(fragment1.getPackageManager());
                            try {
                                // Any exception from turning off global auto-sync is dropped, so
                                // mobile data and brightness mode are still applied afterwards.
                                ContentResolver.setMasterSyncAutomatically(false);
                            } catch (Exception unusedEx) {
                            }

                            SystemUtil systemUtil1 = SystemUtil.INSTANCE;
                            systemUtil1.setMobileData(context0, 0);
                            systemUtil1.setBrightnessMode(context0, 1);
                        }
                    }
                }

                return;
            }
            case 2: {
                SettingDoNotDisturbFragment doNotDisturbFragment = (SettingDoNotDisturbFragment) this.primary;
                Context context = (Context) this.secondary;
                int defaultIndex = SettingDoNotDisturbFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(doNotDisturbFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The listener and the last chosen hour and minute live on the fragment, so the
                // picker opens at the current start time. The final true selects 24-hour display.
                TimePickerDialog.OnTimeSetListener timePickerDialog$OnTimeSetListener = doNotDisturbFragment.fromTimeListener;
                if (timePickerDialog$OnTimeSetListener == null) {
                    Intrinsics.throwUninitializedProperty("fromTimeSetListener");
                    throw null;
                }

                int fromHour = doNotDisturbFragment.fromHour;
                int fromMinute = doNotDisturbFragment.fromMinute;
                doNotDisturbFragment.timePickerDialog = new TimePickerDialog(context, timePickerDialog$OnTimeSetListener, fromHour, fromMinute, true);
                Activity activity = doNotDisturbFragment.getActivity();
                // The picker is always built and stored on the fragment, but it is shown only
                // while the host activity exists and is not finishing, since showing a dialog on a
                // finishing activity can fail.
                if (activity != null && !activity.isFinishing()) {
                    TimePickerDialog timePickerDialog = doNotDisturbFragment.timePickerDialog;
                    if (timePickerDialog == null) {
                        Intrinsics.throwUninitializedProperty("timePickerDialog");
                        throw null;
                    }

                    timePickerDialog.show();
                }

                return;
            }
            case 3: {
                Fragment fragment2 = (SettingFragment) this.secondary;
                Dialog dialog2 = (Dialog) this.primary;
                int defaultIndex = SettingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                FragmentActivity fragmentActivity0 = fragment2.getActivity();
                // With no host activity, nothing happens, and the dialog is not dismissed either.
                if (fragmentActivity0 != null) {
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("KEY_SEND_COMMAND", "COMMAND_EXIT_COMPLETELY");
                    ((MainActivity) fragmentActivity0).sendCommandToService(bundle0);
                    dialog2.dismiss();
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragmentActivity0, fragment2.getResources().getString(R.string.exiting_application), 0).show();
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                    // Hands the activity to delayedFinishCoroutine in a main-dispatcher scope that
                    // is not tied to this fragment, so it keeps running after the dialog and
                    // fragment go away.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedFinishCoroutineKt.delayedFinishCoroutine(fragmentActivity0, continuation));
                }

                return;
            }
            default: {
                Fragment fragment = (SettingLowAlarmRingtoneFragment) this.secondary;
                Dialog dialog = (Dialog) this.primary;
                int initialIndex = SettingLowAlarmRingtoneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                try {
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    if (fragmentActivity != null) {
                        // Request code 2 identifies this request in the activity's
                        // permission-result callback. Any failure is ignored, and the dialog is
                        // dismissed regardless.
                        ActivityCompat.requestPermissions(fragmentActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
                    }
                } catch (Exception exception) {
                }

                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Type 0: primary holds the dialog and secondary the analysis fragment.
     */
    public MultiDialogClickListener(Dialog dialog, AnalyzeFragment analyzeFragment) {
        this.type = 0;
        this.primary = dialog;
        this.secondary = analyzeFragment;
    }

    /**
     * Type 1: the fragment goes into secondary and the dialog into primary, the reverse of the
     * parameter order.
     */
    public MultiDialogClickListener(SaverModeFragment2 saverModeFragment2, Dialog dialog) {
        this.type = 1;
        this.secondary = saverModeFragment2;
        this.primary = dialog;
    }

    /**
     * Type 3: the settings fragment goes in secondary and the dialog in primary, the same layout
     * as types 1 and 4.
     */
    public MultiDialogClickListener(SettingFragment settingFragment, Dialog dialog) {
        this.type = 3;
        this.secondary = settingFragment;
        this.primary = dialog;
    }

    /**
     * Type 2 is the only case whose primary is a fragment and whose secondary is a Context rather
     * than a Dialog.
     */
    public MultiDialogClickListener(SettingDoNotDisturbFragment settingDoNotDisturbFragment, Context context) {
        this.type = 2;
        this.primary = settingDoNotDisturbFragment;
        this.secondary = context;
    }

    /**
     * Type 4 reaches the default branch in onClick, so any type outside 0 to 3 would also be cast
     * as this layout.
     */
    public MultiDialogClickListener(SettingLowAlarmRingtoneFragment settingLowAlarmRingtoneFragment, Dialog dialog) {
        this.type = 4;
        this.secondary = settingLowAlarmRingtoneFragment;
        this.primary = dialog;
    }
}
