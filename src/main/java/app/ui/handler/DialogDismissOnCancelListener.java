/*
 * Cancel listener whose type, set at construction, decides what cancelling does. Types 0 to 12
 * dismiss the wrapped Dialog. The AnalyzeFragment constructor sets type 13, which sends a back
 * press to that fragment's activity instead.
 */
package app.ui.handler;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

public final class DialogDismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    /**
     * Holds a Dialog for types 0 to 12 or an AnalyzeFragment for type 13, so the Dialog
     * constructor must be given a type from 0 to 12 to match the casts in onCancel.
     */
    public final Object target;

    public DialogDismissOnCancelListener(final Dialog dialog, final int type) {
        this.type = type;
        this.target = dialog;
    }

    public DialogDismissOnCancelListener(final AnalyzeFragment fragment) {
        this.type = 13;
        this.target = fragment;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                ((Dialog) this.target).dismiss();
                return;
            }
            default: {
                final AnalyzeFragment fragment = (AnalyzeFragment) this.target;
                final ComponentActivity activity = fragment.getActivity();
                // A fragment with no activity gets no back press, and the cancel is simply
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
