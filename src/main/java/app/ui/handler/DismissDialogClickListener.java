/*
 * Closes the dialog given at construction when its view is clicked, such as a dialog's secondary
 * or confirm button.
 */
package app.ui.handler;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;

    public DismissDialogClickListener(final Dialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // every type just closes its dialog
        this.dialog.dismiss();
    }
}
