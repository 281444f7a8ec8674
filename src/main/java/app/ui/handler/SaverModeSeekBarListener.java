package app.ui.handler;

import android.annotation.SuppressLint;
import android.widget.SeekBar;
import android.widget.TextView;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

import v4.BrightnessBinding;

/**
 * Mirrors the brightness seek bar into the fragment. Every change, whether from the user or from
 * code, shows the value as a percentage and stores it in screenBrightness.
 */
public final class SaverModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomSaverModeFragment fragment;
    public final BrightnessBinding binding;

    @Override
    @SuppressLint("SetTextI18n")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        //update textview with current value
        ((TextView) binding.valueText).setText(fragment.numberFormat.format(progress) + "%");
        //save current value
        fragment.screenBrightness = progress;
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
