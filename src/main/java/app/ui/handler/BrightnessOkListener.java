/*
 * Applies the brightness chosen in a dialog to the custom saver mode screen and closes the dialog.
 * On an OK click, the listener reads the dialog's auto-brightness switch and seek bar, writes the
 * result into the fragment, and refreshes the fragment's labels.
 */
package app.ui.handler;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

import app.settings.SystemUtil;

import v4.BrightnessBinding;
import kotlin.jvm.internal.Intrinsics;
import app.battery.ui.CustomSaverModeBinding;

public final class BrightnessOkListener implements View.OnClickListener {
    public final CustomSaverModeFragment fragment;
    public final BrightnessBinding dialogBinding;
    public final Context context;
    public final Dialog dialog;

    public BrightnessOkListener(CustomSaverModeFragment fragment, BrightnessBinding dialogBinding,
                                Context context, Dialog dialog) {
        this.fragment = fragment;
        this.dialogBinding = dialogBinding;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Auto brightness is recorded as -1; otherwise the seek bar's current progress is stored
        // as is.
        fragment.screenBrightness = ((SwitchCompat) dialogBinding.autoBrightnessSwitch).isChecked() ?
                -1
                : ((AppCompatSeekBar) dialogBinding.brightnessSeekBar).getProgress();
        fragment.updateBrightnessText();
        // The timeout label is also refreshed from the fragment's current screenTimeout, and the
        // dialog is dismissed only when the fragment's binding exists.
        CustomSaverModeBinding binding = fragment.binding;
        if (binding != null) {
            ((TextView) binding.timeoutText).setText(SystemUtil.INSTANCE.formatTimeout(context,
                    fragment.screenTimeout));
            dialog.dismiss();
        } else {
            // A null binding raises the uninitialized-property exception, so the dialog stays
            // open; the throw after it only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
