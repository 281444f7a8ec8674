/*
 * Drives the three choices on the low alarm ringtone screen, picking the branch from the kind
 * given at construction. The default and custom branches reset all checkmarks through
 * hideCheckmarks, set their own row state in the fragment's binding and store the choice with
 * saveRingtoneUri; the custom branch also refreshes the displayed name. The custom branch needs
 * READ_EXTERNAL_STORAGE and otherwise opens an explanation dialog whose primary button is handled
 * by MultiDialogClickListener. The last branch hands the current ringtoneUri to the system picker
 * through the fragment's ringtonePickerLauncher.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.battery.ui.LowAlarmRingtoneBinding;
import app.battery.ui.PermissionDialogBinding;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

import permission.PermissionUtils;

import app.settings.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the low alarm ringtone options: kind 0 selects the app's default ringtone,
 * kind 1 selects a custom ringtone (asking for storage permission first), any other kind opens
 * the system ringtone picker.
 */
public final class RingtoneOptionClickListener implements View.OnClickListener {
    public final SettingLowAlarmRingtoneFragment fragment;
    public final int kind;

    public RingtoneOptionClickListener(SettingLowAlarmRingtoneFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingLowAlarmRingtoneFragment fragment = this.fragment;
                int i = SettingLowAlarmRingtoneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Clears every checkmark first, so only the one set below ends up visible.
                fragment.hideCheckmarks();
                LowAlarmRingtoneBinding lowAlarmRingtoneBinding = fragment.binding;
                // binding is unset before the fragment's view exists; reading it then throws
                // UninitializedPropertyAccessException, and the throw null is unreachable.
                if (lowAlarmRingtoneBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE: the default row gets its check, while the
                // custom check and custom row disappear.
                lowAlarmRingtoneBinding.defaultCheck.setVisibility(0);
                LowAlarmRingtoneBinding lowAlarmRingtoneBinding2 = fragment.binding;
                if (lowAlarmRingtoneBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lowAlarmRingtoneBinding2.customCheck.setVisibility(8);
                LowAlarmRingtoneBinding lowAlarmRingtoneBinding3 = fragment.binding;
                if (lowAlarmRingtoneBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lowAlarmRingtoneBinding3.customRow.setVisibility(8);
                // Saved last, after the rows are updated, so the choice is stored only if every
                // binding read succeeded.
                fragment.saveRingtoneUri("KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP");
                return;
            case 1:
                SettingLowAlarmRingtoneFragment fragment2 = this.fragment;
                int i2 = SettingLowAlarmRingtoneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Context context = fragment2.getContext();
                // With no context, i.e. the fragment is detached, the click does nothing.
                if (context != null) {
                    // When permission is granted the custom option is selected at once; the dialog
                    // path below leaves the current selection unchanged.
                    if (PermissionUtils.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                        fragment2.hideCheckmarks();
                        LowAlarmRingtoneBinding lowAlarmRingtoneBinding4 = fragment2.binding;
                        if (lowAlarmRingtoneBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Unlike the default branch, all three custom views are shown, e.g. the
                        // name view gets VISIBLE (0) here.
                        lowAlarmRingtoneBinding4.customNameView.setVisibility(0);
                        LowAlarmRingtoneBinding lowAlarmRingtoneBinding5 = fragment2.binding;
                        if (lowAlarmRingtoneBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        lowAlarmRingtoneBinding5.customCheck.setVisibility(0);
                        LowAlarmRingtoneBinding lowAlarmRingtoneBinding6 = fragment2.binding;
                        if (lowAlarmRingtoneBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        lowAlarmRingtoneBinding6.customRow.setVisibility(0);
                        fragment2.saveRingtoneUri("KEY_LOW_ALARM_RINGTONE_DEFAULT_CUSTOM");
                        // Refreshes the displayed custom name once the choice is stored.
                        fragment2.updateRingtoneName();
                        return;
                    }
                    // Without storage permission, explain why it is needed before asking for it
                    fragment2.awaitingPermission = true;
                    // The flag is set even when the dialog below is never shown because the
                    // context or activity is missing.
                    Context context2 = fragment2.getContext();
                    if (context2 != null) {
                        Dialog dialog = new Dialog(context2);
                        PermissionDialogBinding inflateGrantPermission = PermissionDialogBinding.inflateGrantPermission(LayoutInflater.from(context2));
                        dialog.setContentView(inflateGrantPermission.getRoot());
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // ColorDrawable(0) is fully transparent, so only the inflated layout's
                            // own background is seen.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        // Title and body come from the fragment's string resources, which require
                        // the fragment to be attached.
                        inflateGrantPermission.titleView.setText(fragment2.getResources().getString(R.string.read_external_storage_permission));
                        inflateGrantPermission.contentView.setText(fragment2.getResources().getString(R.string.read_external_storage_permission_use_to));
                        inflateGrantPermission.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 15));
                        inflateGrantPermission.primaryButton.setOnClickListener(new MultiDialogClickListener(fragment2, dialog));
                        dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 10));
                        Activity activity = fragment2.getActivity();
                        // A dialog is never shown for a missing or finishing activity; in that
                        // case it is simply dropped.
                        if (activity != null && !activity.isFinishing()) {
                            dialog.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                SettingLowAlarmRingtoneFragment fragment3 = this.fragment;
                int i3 = SettingLowAlarmRingtoneFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                SystemUtil systemUtil = SystemUtil.INSTANCE;
                // Set before the picker is launched, and not reset if the launch fails.
                SystemUtil.dialogShown = true;
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                // The current selection is preselected in the picker; TYPE 4 is
                // RingtoneManager.TYPE_ALARM, the silent entry is hidden and the system default is
                // offered.
                intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", fragment3.ringtoneUri);
                intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                try {
                    // Launched through the fragment's registered launcher, so the picked result is
                    // delivered back to it; a missing picker app is silently ignored.
                    fragment3.ringtonePickerLauncher.launch(intent, null);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
        }
    }
}
