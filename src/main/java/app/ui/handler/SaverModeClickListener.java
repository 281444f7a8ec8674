/*
 * Applies one of two battery-saver presets when a dialog option is clicked: type 0 selects super
 * saving, and any other value selects power saving. On API 23 and up, each branch first requires
 * write-settings permission and otherwise asks the fragment to show its permission dialog. With
 * the permission, it stores the chosen mode in the fragment's shared preferences, dismisses the
 * dialog, refreshes the radio buttons and pushes the preset through SystemUtil. Below API 23, a
 * click has no effect.
 */
package app.ui.handler;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.settings.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SaverModeClickListener implements View.OnClickListener {
    /**
     * Comes straight from the caller: 0 picks super saving, and every other value picks power
     * saving.
     */
    public final int type;
    public final Context context;
    public final SaverModeFragment2 fragment;
    public final Dialog dialog;

    public SaverModeClickListener(Context context, SaverModeFragment2 saverModeFragment2, Dialog dialog, int n) {
        this.type = n;
        this.context = context;
        this.fragment = saverModeFragment2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view0) {
        switch (this.type) {
            case 0: {
                Context context = this.context;
                SaverModeFragment2 saverModeFragment2 = this.fragment;
                Dialog dialog = this.dialog;
                int defaultIndex = SaverModeFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(saverModeFragment2, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                int sdkInt = Build.VERSION.SDK_INT;
                // Without write-settings permission, nothing is saved or applied and the dialog
                // stays open.
                if (sdkInt >= 23) {
                    if (!Settings.System.canWrite(context)) {
                        saverModeFragment2.showWriteSettingsDialog();
                    } else {
                        SharedPreferences sharedPreferences0 = saverModeFragment2.appSharedPref;
                        // If the preferences were never injected, this throws
                        // UninitializedPropertyAccessException before any setting changes.
                        if (sharedPreferences0 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                            throw null;
                        }

                        // commit() writes synchronously, so the new mode is stored before
                        // updateRadioButtons runs.
                        sharedPreferences0.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_SUPER_SAVING").commit();
                        dialog.dismiss();
                        saverModeFragment2.updateRadioButtons();
                        SystemUtil systemUtil0 = SystemUtil.INSTANCE;
                        // The super saving preset uses brightness 20, a screen timeout of 15000 ms
                        // (15 s) and scan mode 0, then turns global sync and mobile data off.
                        // Power saving below uses 35 and 30000 ms instead.
                        systemUtil0.disableRadio(context, 0);
                        systemUtil0.setBrightness(context, 20);
                        systemUtil0.setScreenTimeout(context, 15000);
                        if (sdkInt >= 23) {
                            systemUtil0.setScanMode(context, 0);
                        }

                        systemUtil0.applyPowerProfile(saverModeFragment2.getPackageManager());
                        // A failure to turn off global auto-sync is swallowed, so mobile data is
                        // still switched off afterwards.
                        try {
                            ContentResolver.setMasterSyncAutomatically(false);
                        } catch (Exception unusedEx) {
                        }

                        SystemUtil.INSTANCE.setMobileData(context, 0);
                    }
                }

                return;
            }
            default: {
                Context context = this.context;
                SaverModeFragment2 saverModeFragment2 = this.fragment;
                Dialog dialog = this.dialog;
                int defaultIndex = SaverModeFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(saverModeFragment2, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 23) {
                    // Same permission gate as super saving. Without it, the fragment shows its
                    // dialog and this one stays open.
                    if (!Settings.System.canWrite(context)) {
                        saverModeFragment2.showWriteSettingsDialog();
                    } else {
                        SharedPreferences sharedPreferences1 = saverModeFragment2.appSharedPref;
                        if (sharedPreferences1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                            throw null;
                        }

                        sharedPreferences1.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_POWER_SAVING").commit();
                        dialog.dismiss();
                        saverModeFragment2.updateRadioButtons();
                        // Power saving sits between the other presets in this package: brightness
                        // 35 against 20 and 50, and a timeout of 30 s against 15 s and 45 s.
                        SystemUtil systemUtil1 = SystemUtil.INSTANCE;
                        systemUtil1.disableRadio(context, 0);
                        systemUtil1.setBrightness(context, 35);
                        systemUtil1.setScreenTimeout(context, 30000);
                        if (sdkInt >= 23) {
                            systemUtil1.setScanMode(context, 0);
                        }

                        systemUtil1.applyPowerProfile(saverModeFragment2.getPackageManager());
                        // As in the other branch, a sync failure does not stop mobile data from
                        // being turned off.
                        try {
                            ContentResolver.setMasterSyncAutomatically(false);
                        } catch (Exception unusedEx) {
                        }

                        SystemUtil.INSTANCE.setMobileData(context, 0);
                    }
                }

                return;
            }
        }
    }
}
