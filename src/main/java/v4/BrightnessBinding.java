package v4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of dialog_custom_mode_screen_brightness, the custom saver mode's brightness dialog
 * (built by SaverModeClickListener3): the auto switch, and the level row with its seek bar and
 * percentage that the switch hides.
 */
public final class BrightnessBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    /** auto_enable */
    @NonNull
    public final SwitchCompat autoBrightnessSwitch;
    /** brightness_level */
    @NonNull
    public final AppCompatSeekBar brightnessSeekBar;
    @NonNull
    public final LinearLayout btnWrapper;
    @NonNull
    public final AppCompatButton cancelBtn;
    /** level_wrapper */
    @NonNull
    public final LinearLayout optionsLayout;
    /** line */
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatButton okBtn;
    /** tv_level */
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView tvTitle;

    public BrightnessBinding(@NonNull MaterialCardView rootView, @NonNull SwitchCompat autoEnable,
                             @NonNull AppCompatSeekBar brightnessLevel, @NonNull LinearLayout btnWrapper,
                             @NonNull AppCompatButton cancelBtn, @NonNull LinearLayout levelWrapper,
                             @NonNull View line, @NonNull AppCompatButton okBtn, @NonNull TextView tvLevel,
                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.autoBrightnessSwitch = autoEnable;
        this.brightnessSeekBar = brightnessLevel;
        this.btnWrapper = btnWrapper;
        this.cancelBtn = cancelBtn;
        this.optionsLayout = levelWrapper;
        this.dividerView = line;
        this.okBtn = okBtn;
        this.valueText = tvLevel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
