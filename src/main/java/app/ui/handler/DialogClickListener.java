/*
 * Dispatches clicks for five different dialogs or screens through one listener class. Each
 * constructor fixes a variant number and stores its two arguments in primary and secondary, and
 * onClick switches on that number and casts them back. Variant 0 turns off the hibernation flag,
 * variant 1 opens the write-settings screen and starts a permission check, variant 2 builds and
 * shows a 24-hour time picker, and variant 3 requests storage read permission. Any other number,
 * which in practice is 4, launches the data-erase coroutine. Most branches dismiss their dialog,
 * but some do so only when the fragment still has an activity.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.BuildersKt;
import app.settings.SystemUtil;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;
import me.melmera.batterymaster.ui.fragment.SettingResetFragment;
import androidx.core.app.ActivityCompat;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

final public class DialogClickListener implements View.OnClickListener {

    /**
     * Only the constructors set this, to a value from 0 to 4. Every value above 3 falls into the
     * default branch of onClick.
     */
    public final int variant;
    /**
     * In variants 0, 1, 3 and 4 this holds the Dialog and secondary holds the fragment. In variant
     * 2 it holds the fragment and secondary holds a Context. The casts in onClick depend on this
     * pairing.
     */
    public final Object primary;
    public final Object secondary;

    public DialogClickListener(Dialog dialog, AnalyzeFragment analyzeFragment) {
        this.variant = 0;
        this.primary = dialog;
        this.secondary = analyzeFragment;
    }

    /**
     * The parameter order differs from the variant 0 constructor. The field each argument lands in
     * is what decides its role, not its position.
     */
    public DialogClickListener(SaverModeFragment2 saverModeFragment, Dialog dialog) {
        this.variant = 1;
        this.secondary = saverModeFragment;
        this.primary = dialog;
    }

    public DialogClickListener(SettingDoNotDisturbFragment settingDnD, Context ctx) {
        this.variant = 2;
        this.primary = settingDnD;
        this.secondary = ctx;
    }

    public DialogClickListener(SettingFullAlarmRingtoneFragment settingRingtoneFragment, Dialog dialog) {
        this.variant = 3;
        this.secondary = settingRingtoneFragment;
        this.primary = dialog;
    }

    public DialogClickListener(SettingResetFragment settingResetFragment, Dialog dialog) {
        this.variant = 4;
        this.secondary = settingResetFragment;
        this.primary = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            // Disables hibernation mode
            case 0: {
                Dialog dialog = (Dialog) primary;
                AnalyzeFragment fragment = (AnalyzeFragment) secondary;
                int defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The dialog is dismissed before the preference check, so it closes even when the
                // check below throws.
                dialog.dismiss();
                SharedPreferences sharedPreferences = fragment.appSharedPref;
                // A null preferences field means the fragment was never set up. The code throws
                // here rather than skipping the write.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                    throw null;
                }
                // commit() writes synchronously, so the flag is already stored when
                // hidePermissionLayout runs.
                sharedPreferences.edit().putBoolean("KEY_HIBERNATION_MODE_ENABLE", false).commit();
                fragment.hidePermissionLayout();
                return;
            }

            // Opens the write-settings permission screen
            case 1: {
                SaverModeFragment2 fragment = (SaverModeFragment2) secondary;
                Dialog dialog = (Dialog) primary;
                int defaultModeId = SaverModeFragment2.DEFAULT_MODE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SystemUtil systemUtil = SystemUtil.INSTANCE;
                // This flag is set before the activity check, so it is set even when nothing is
                // launched.
                SystemUtil.dialogShown = true;
                FragmentActivity activity = fragment.getActivity();
                // Without an attached activity the branch does nothing, and the dialog stays open.
                if (activity != null) {
                    try {
                        // The "package:" URI points the settings screen at this app's own entry.
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                        fragment.startActivity(intent);
                        dialog.dismiss();
                        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                        // The coroutine runs on the main dispatcher and is started only after the
                        // settings screen was requested. It hands the fragment and activity to
                        // writeSettingsPermissionCheck.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WriteSettingsPermissionCheckKt.writeSettingsPermissionCheck(fragment, activity, continuation));
                    } catch (ActivityNotFoundException e) {
                        // The fallback drops the package URI and starts no permission check. If
                        // this launch also throws, the dialog is still dismissed.
                        try {
                            fragment.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS"));
                        } catch (ActivityNotFoundException e2) {
                        }
                        dialog.dismiss();
                    }
                }
                return;
            }

            // Shows the "to" time picker
            case 2: {
                SettingDoNotDisturbFragment fragment = (SettingDoNotDisturbFragment) primary;
                Context ctx = (Context) secondary;
                int initialState = SettingDoNotDisturbFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(ctx, "$context");
                // A null listener means the fragment has not initialized it yet. In that case the
                // code throws before any picker is built.
                TimePickerDialog.OnTimeSetListener push = fragment.toTimeListener;
                if (push == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toTimeSetListener");
                    throw null;
                }
                // The picker starts at the fragment's current toHour and toMinute, and the final
                // true selects 24-hour format. It is stored on the fragment, which keeps a
                // reference to it.
                fragment.timePickerDialog = new TimePickerDialog(ctx, push, fragment.toHour, fragment.toMinute, true);
                Activity activity = fragment.getActivity();
                // The picker is created either way, but it is shown only while the activity is
                // present and not finishing.
                if (activity != null && !activity.isFinishing()) {
                    TimePickerDialog timePickerDialog = fragment.timePickerDialog;
                    if (timePickerDialog != null) {
                        timePickerDialog.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("timePickerDialog");
                        throw null;
                    }
                }
                return;
            }

            // Requests the storage read permission
            case 3: {
                SettingFullAlarmRingtoneFragment fragment = (SettingFullAlarmRingtoneFragment) secondary;
                Dialog dialog = (Dialog) primary;
                int defaultIndex = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                try {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Request code 2 tags this request, so the result delivered back to the
                        // activity can be told apart.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
                    }
                } catch (Exception e2) {
                }
                dialog.dismiss();
                return;
            }

            // Launches the reset coroutine
            default: {
                SettingResetFragment fragment = (SettingResetFragment) secondary;
                Dialog dialog = (Dialog) primary;
                int defaultValue = SettingResetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                FragmentActivity activity = fragment.getActivity();
                // With no activity nothing is launched, and the dialog stays open.
                if (activity != null) {
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EraseDataCoroutineKt.eraseDataCoroutine(activity, continuation));
                    // The dialog is dismissed right after the launch, while the erase coroutine
                    // may still be running.
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
