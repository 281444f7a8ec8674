/*
 * Puts a permission dialog binding's root view into the dialog, then returns that dialog's window
 * so callers can style it.
 */
package app.ui.handler;

import android.app.Dialog;
import android.view.Window;

import app.battery.ui.PermissionDialogBinding;

public final class DialogWindows {
    public static Window setDialogContent(PermissionDialogBinding permissionDialogBinding, Dialog dialog) {
        dialog.setContentView(permissionDialogBinding.getRoot());
        return dialog.getWindow();
    }
}
