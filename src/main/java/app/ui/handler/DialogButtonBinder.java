/*
 * Gives the button a new DismissDialogClickListener built from the dialog and id, replacing any
 * earlier click listener.
 */
package app.ui.handler;

import android.app.Dialog;

import androidx.appcompat.widget.AppCompatButton;

public final class DialogButtonBinder {
    public static void setDialogButtonListener(Dialog dialog, int id, AppCompatButton button) {
        button.setOnClickListener(new DismissDialogClickListener(dialog, id));
    }
}
