/*
 * Click handler for the full-alarm ringtone settings screen whose behaviour depends on an action
 * code fixed at construction. Code 0 selects the app's default tone. Code 1 selects a custom tone
 * when storage read permission is granted, and otherwise asks for that permission in a dialog.
 * Code 2 navigates up, and any other code opens the system ringtone picker. Codes 0 and 1 save a
 * preference key through the fragment and switch the same three views, so the fragment's binding
 * must be set before such a click.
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

import androidx.navigation.fragment.NavHostFragment;

import app.battery.ui.LowAlarmRingtoneBinding;
import app.battery.ui.PermissionDialogBinding;
import app.settings.SystemUtil;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;

import permission.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingAlarmRingtoneClickListener implements View.OnClickListener {
    /**
     * Codes 0, 1 and 2 have fixed meanings. Every other value, negatives included, opens the
     * picker.
     */
    public final int action;
    public final SettingFullAlarmRingtoneFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SettingFullAlarmRingtoneFragment fragment = this.fragment;
                int defaultIndex = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment resets its option views before the default marker is shown.
                fragment.hideRingtoneViews();
                LowAlarmRingtoneBinding binding = fragment.binding;
                if (binding != null) {
                    binding.defaultOptionView.setVisibility(View.VISIBLE);
                    LowAlarmRingtoneBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        // With the default chosen, the name and change views are hidden, the
                        // reverse of what case 1 does.
                        binding2.ringtoneNameView.setVisibility(View.GONE);
                        LowAlarmRingtoneBinding binding3 = fragment.binding;
                        if (binding3 != null) {
                            binding3.changeRingtoneView.setVisibility(View.GONE);
                            // Saves the default key. Case 1 passes the custom key to the same
                            // call.
                            fragment.saveRingtoneUri("KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                SettingFullAlarmRingtoneFragment fragment2 = this.fragment;
                int defaultIndex2 = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // With no context, as on a detached fragment, the click does nothing.
                Context context = fragment2.getContext();
                if (context != null) {
                    // The selection changes only once read access is granted; otherwise the
                    // permission dialog is built instead.
                    if (PermissionUtils.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                        fragment2.hideRingtoneViews();
                        LowAlarmRingtoneBinding binding4 = fragment2.binding;
                        if (binding4 != null) {
                            binding4.customOptionView.setVisibility(View.VISIBLE);
                            LowAlarmRingtoneBinding binding5 = fragment2.binding;
                            if (binding5 != null) {
                                binding5.ringtoneNameView.setVisibility(View.VISIBLE);
                                LowAlarmRingtoneBinding binding6 = fragment2.binding;
                                if (binding6 != null) {
                                    binding6.changeRingtoneView.setVisibility(View.VISIBLE);
                                    fragment2.saveRingtoneUri("KEY_FULL_ALARM_RINGTONE_DEFAULT_CUSTOM");
                                    // Called after the custom key is saved, so the shown name
                                    // follows the stored choice.
                                    fragment2.updateRingtoneName();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Set before the dialog is built, so it stays true even if the dialog is never
                    // shown.
                    fragment2.awaitingPermission = true;
                    Context context5 = fragment2.getContext();
                    if (context5 != null) {
                        Dialog permissionDialog = new Dialog(context5);
                        LayoutInflater from = LayoutInflater.from(context5);
                        PermissionDialogBinding permissionDialogBinding = PermissionDialogBinding.inflateGrantPermission(from);
                        View root = permissionDialogBinding.getRoot();
                        permissionDialog.setContentView(root);
                        Window window = permissionDialog.getWindow();
                        if (window != null) {
                            // A ColorDrawable of 0 is fully transparent, so only the inflated
                            // layout's own background shows.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        permissionDialogBinding.titleView.setText(fragment2.getResources().getString(R.string.read_external_storage_permission));
                        permissionDialogBinding.contentView.setText(fragment2.getResources().getString(R.string.read_external_storage_permission_use_to));
                        // Secondary button and cancel both get dismiss-style listeners; only the
                        // primary button's listener also holds the fragment.
                        permissionDialogBinding.secondaryButton.setOnClickListener(new DismissDialogClickListener(permissionDialog, 10));
                        permissionDialogBinding.primaryButton.setOnClickListener(new DialogClickListener(fragment2, permissionDialog));
                        permissionDialog.setOnCancelListener(new DialogDismissOnCancelListener(permissionDialog, 5));
                        Activity it = fragment2.getActivity();
                        // The dialog is shown only for a live, non-finishing activity; showing a
                        // window for a dead activity makes Android throw.
                        if (it != null && !it.isFinishing()) {
                            permissionDialog.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                SettingFullAlarmRingtoneFragment fragment3 = this.fragment;
                int defaultIndex3 = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // Moves back one destination in this fragment's navigation stack.
                NavHostFragment.findNavController(fragment3).navigateUp();
                return;
            default:
                SettingFullAlarmRingtoneFragment fragment4 = this.fragment;
                int defaultIndex4 = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                SystemUtil systemUtil = SystemUtil.INSTANCE;
                // Marks a system dialog as open in shared state before the picker launches.
                SystemUtil.dialogShown = true;
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                // Passes the current URI so the picker preselects it; a null URI leaves nothing
                // selected.
                intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", fragment4.ringtoneUri);
                // Type 4 is RingtoneManager's alarm type. The silent entry is hidden and the
                // system default entry is offered.
                intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                try {
                    fragment4.ringtonePicker.launch(intent, null);
                    return;
                } catch (ActivityNotFoundException e) {
                    return;
                }
        }
    }

    /**
     * The fragment comes first and the action code second, the reverse of the field order.
     */
    public SettingAlarmRingtoneClickListener(SettingFullAlarmRingtoneFragment settingFullAlarmRingtoneFragment, int i) {
        this.action = i;
        this.fragment = settingFullAlarmRingtoneFragment;
    }
}
