/*
 * Handles one option of the screen timeout dialog for the custom saver mode screen. Each listener
 * is built with a fixed option index. On click, it marks that option in the dialog, stores the
 * matching timeout on the fragment, refreshes the timeout label and dismisses the dialog.
 */
package app.ui.handler;

import android.app.Dialog;
import android.view.View;

import app.battery.ui.DialogCustomSaverBinding;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

/**
 * Handles a click on one of the screen timeout options; the option index picks the timeout
 * and the check mark that is shown.
 */
public final class TimeoutOptionClickListener implements View.OnClickListener {
    /**
     * Indices 0 to 5 give 15 s, 30 s, 45 s, 1 min, 2 min and 5 min; any other value, including
     * negatives, falls to the 10-minute default.
     */
    public final int option;
    public final CustomSaverModeFragment fragment;
    public final DialogCustomSaverBinding dialogBinding;
    public final Dialog dialog;

    public TimeoutOptionClickListener(CustomSaverModeFragment fragment, DialogCustomSaverBinding dialogBinding, Dialog dialog, int option) {
        this.option = option;
        this.fragment = fragment;
        this.dialogBinding = dialogBinding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch follows the same order: hideAllViews, show one check, assign screenTimeout
        // as seconds times 1000, update the label, then dismiss. The chosen check is shown only
        // after hideAllViews has run.
        switch (option) {
            case 0:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check15Seconds.setVisibility(View.VISIBLE);
                fragment.screenTimeout = 15 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
            case 1:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check30Seconds.setVisibility(View.VISIBLE);
                fragment.screenTimeout = 30 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
            case 2:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check45Seconds.setVisibility(View.VISIBLE);
                fragment.screenTimeout = 45 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
            case 3:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check1Minute.setVisibility(View.VISIBLE);
                // Option 3 gives 60 * 1000 = 60000.
                fragment.screenTimeout = 60 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
            case 4:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check2Minutes.setVisibility(View.VISIBLE);
                fragment.screenTimeout = 120 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
            case 5:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check5Minutes.setVisibility(View.VISIBLE);
                fragment.screenTimeout = 300 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
            // Any index other than 0 to 5 ends here, storing 600 * 1000 = 600000 and marking the
            // 10-minute check.
            default:
                fragment.hideAllViews(dialogBinding);
                dialogBinding.check10Minutes.setVisibility(View.VISIBLE);
                fragment.screenTimeout = 600 * 1000;
                fragment.updateTimeoutText();
                dialog.dismiss();
                return;
        }
    }
}
