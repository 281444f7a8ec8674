/*
 * Click listener for the reset settings screen whose kind picks one of two confirmation dialogs:
 * kind 0 asks to reset settings, and every other kind asks to erase data. Both branches build the
 * same transparent dialog from PermissionDialogBinding and differ only in their texts and
 * listeners. CustomModeClickListener or DialogClickListener receives the fragment and dialog for
 * the primary button. The secondary button and the cancel path get listeners built from the dialog
 * with different codes. A dialog appears only when the fragment has an activity and a context and
 * the activity is not finishing.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.battery.ui.PermissionDialogBinding;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingResetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResetConfirmClickListener implements View.OnClickListener {

    /**
     * 0 selects the reset-settings dialog; any other value selects the erase-data dialog.
     */
    public final int kind;
    /**
     * Supplies the context, resources and activity for the dialog and is handed to the primary
     * button's listener.
     */
    public final SettingResetFragment fragment;

    public ResetConfirmClickListener(final SettingResetFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final SettingResetFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without an activity and a context no dialog is built and the click does nothing.
                if (fragment.getActivity() != null) {
                    final Context context = fragment.getContext();
                    if (context != null) {
                        final Dialog dialog = new Dialog(context);
                        final PermissionDialogBinding inflateConfirm = PermissionDialogBinding.inflateConfirm(LayoutInflater.from(context));
                        dialog.setContentView(inflateConfirm.getRoot());
                        final Window window = dialog.getWindow();
                        if (window != null) {
                            // Colour 0 is fully transparent, leaving only the layout's own
                            // background visible.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        inflateConfirm.titleView.setText(fragment.getResources().getString(R.string.confirm_reset_setting));
                        inflateConfirm.contentView.setText(fragment.getResources().getString(R.string.confirm_reset_setting_desc));
                        inflateConfirm.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 17));
                        // The primary button is handled by CustomModeClickListener, which receives
                        // both the fragment and the dialog.
                        inflateConfirm.primaryButton.setOnClickListener(new CustomModeClickListener(fragment, dialog));
                        dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 12));
                        final Activity activity = fragment.getActivity();
                        if (activity != null) {
                            // Showing is skipped for a finishing activity, so no dialog is
                            // attached to a window that is going away.
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                }
                break;
            }
            // Every kind other than 0 builds the erase-data confirmation.
            default: {
                final SettingResetFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getActivity() != null) {
                    final Context context = fragment.getContext();
                    if (context != null) {
                        final Dialog dialog = new Dialog(context);
                        final PermissionDialogBinding inflateConfirm = PermissionDialogBinding.inflateConfirm(LayoutInflater.from(context));
                        dialog.setContentView(inflateConfirm.getRoot());
                        final Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        inflateConfirm.titleView.setText(fragment.getResources().getString(R.string.confirm_erase_data));
                        inflateConfirm.contentView.setText(fragment.getResources().getString(R.string.confirm_erase_data_desc));
                        inflateConfirm.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 16));
                        // Here the primary button goes to DialogClickListener instead, with its
                        // own dismiss and cancel codes above and below.
                        inflateConfirm.primaryButton.setOnClickListener(new DialogClickListener(fragment, dialog));
                        dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 11));
                        final Activity activity = fragment.getActivity();
                        if (activity != null) {
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                }
            }
        }
    }
}
