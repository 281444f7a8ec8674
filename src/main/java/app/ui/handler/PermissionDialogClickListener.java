/*
 * Handles the two permission rows of the hibernation settings screen. Type 0 checks the
 * accessibility service. If it is off, a grant-permission dialog opens whose primary button uses
 * CustomModeClickListener. If it is on, an information dialog with only a confirm button opens.
 * Any other type checks the overlay permission: when it is missing on Android 6 or later, a grant
 * dialog opens whose primary button uses PermissionDialogClickListener2; otherwise the fragment
 * shows its own overlay dialog. Each dialog is shown only while the fragment's activity exists and
 * is not finishing.
 */
package app.ui.handler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;

import app.battery.ui.PermissionDialogBinding;
import binding.AccessibilityDialogBinding;
import app.settings.SystemUtil;

public final class PermissionDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the accessibility flow, and any other value selects the screen overlay flow.
     */
    public final int type;
    public final SettingHibernationFragment fragment;

    public PermissionDialogClickListener(SettingHibernationFragment settingHibernationFragment, int type) {
        this.type = type;
        this.fragment = settingHibernationFragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // accessibility service
                Context context = fragment.getContext();
                // A fragment with no context ignores the tap.
                if (context != null) {
                    if (!SystemUtil.INSTANCE.isAccessibilityServiceEnabled(context)) {
                        // The context is read again for the dialog, and nothing is shown if it is
                        // null by then.
                        Context dialogContext = fragment.getContext();
                        if (dialogContext != null) {
                            // A new dialog is built on each tap. Its secondary button and its
                            // cancel both close it, through DismissDialogClickListener and
                            // DialogDismissOnCancelListener with type 8, which lies in that
                            // listener's dismissing range.
                            Dialog dialog = new Dialog(dialogContext);
                            LayoutInflater layoutInflater = LayoutInflater.from(dialogContext);
                            // inflateGrantPermission gives the shared grant layout, and its title
                            // and content are filled in below for this permission.
                            PermissionDialogBinding binding = PermissionDialogBinding.inflateGrantPermission(layoutInflater);
                            dialog.setContentView(binding.getRoot());
                            if (dialog.getWindow() != null) {
                                // ColorDrawable(0) is fully transparent and replaces the window's
                                // default background.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }

                            // title
                            binding.titleView.setText(fragment.getResources().getString(R.string.accessibility_service));

                            // content
                            binding.contentView.setText(fragment.getResources().getString(R.string.accessibility_service_desc));

                            // secondary button
                            binding.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 13));

                            // primary button
                            binding.primaryButton.setOnClickListener(new CustomModeClickListener(fragment, dialog));

                            // if cancelled
                            dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 8));

                            // The show is skipped when the activity is gone or finishing, and the
                            // built dialog is then dropped without being displayed.
                            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    } else {
                        // The service is already enabled, so an information dialog with a single
                        // confirm button appears in place of the grant dialog; its confirm and
                        // cancel both just dismiss it.
                        Context dialogContext = fragment.getContext();
                        if (dialogContext != null) {
                            Dialog dialog = new Dialog(dialogContext);
                            LayoutInflater layoutInflater = LayoutInflater.from(dialogContext);
                            AccessibilityDialogBinding binding = AccessibilityDialogBinding.inflate(layoutInflater);
                            // The binding's fields are cast to the widget types that the layout
                            // uses.
                            dialog.setContentView((LinearLayout) binding.root);
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }

                            // title
                            ((TextView) binding.textView).setText(fragment.getResources().getString(R.string.accessibility_service));

                            // content
                            ((TextView) binding.textView2).setText(fragment.getResources().getString(R.string.accessibility_service_desc));

                            // confirm button
                            ((AppCompatButton) binding.confirmButton).setOnClickListener(new DismissDialogClickListener(dialog, 14));

                            // if cancelled
                            dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 9));

                            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // screen overlay
                Context context = fragment.getContext();
                if (context != null) {
                    // Settings.canDrawOverlays exists only from Android 6 (API 23). Below that the
                    // condition is false, and the else branch shows the fragment's overlay dialog
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                        Context dialogContext = fragment.getContext();
                        if (dialogContext != null) {
                            Dialog dialog = new Dialog(dialogContext);
                            LayoutInflater layoutInflater = LayoutInflater.from(dialogContext);
                            PermissionDialogBinding binding =
                                    PermissionDialogBinding.inflateGrantPermission(layoutInflater);
                            dialog.setContentView(binding.getRoot());
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }

                            // title
                            binding.titleView.setText(fragment.getResources().getString(R.string.screen_overlay));

                            // content
                            binding.contentView.setText(fragment.getResources().getString(R.string.screen_overlay_desc));

                            // secondary button
                            binding.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 12));

                            // primary button
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The repeated version check keeps the API 23 call path explicit.
                                // The listener gets the dialog context, the fragment and the
                                // dialog itself.
                                binding.primaryButton.setOnClickListener(new PermissionDialogClickListener2(dialogContext, fragment, dialog));
                            }

                            // if cancelled
                            dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 7));

                            // As in the accessibility branch, a finishing or missing activity
                            // means the dialog is never shown.
                            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    } else {
                        // Reached when the permission is already granted or the device is below
                        // Android 6.
                        fragment.showOverlayDialog();
                    }
                }
                return;
            }
        }
    }

}
