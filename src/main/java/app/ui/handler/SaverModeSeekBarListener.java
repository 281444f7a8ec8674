package app.ui.handler;

import android.annotation.SuppressLint;
import android.widget.SeekBar;
import android.widget.TextView;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

import v4.BrightnessBinding;

/**
 * Shows the brightness seek bar's value as a percentage in the dialog. The fragment's
 * screenBrightness is stored only by BrightnessOkListener, when OK is pressed.
 */
public final class SaverModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomSaverModeFragment fragment;
    public final BrightnessBinding binding;

    @Override
    @SuppressLint("SetTextI18n")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        //update textview with current value
        ((TextView) binding.valueText).setText(fragment.numberFormat.format(progress) + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public SaverModeSeekBarListener(BrightnessBinding binding, CustomSaverModeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
