/*
 * Finds the views of the custom saver mode screen by id and keeps them in typed public final
 * fields. inflate creates the layout and calls bind. bind looks up thirteen ids in a fixed order,
 * stops at the first one that is missing, and hands the found views to the private constructor as
 * an array. The array index is the contract between bind and the constructor, so the id list and
 * the constructor must change together.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import me.melmera.batterymaster.R;

/**
 * Binding of fragment_custom_saver_mode, the custom saver mode editor: brightness and timeout
 * rows, five switches, the apply button and the native ad.
 */
public final class CustomSaverModeBinding {
    public final LinearLayout root;
    public final View statusBarBg;
    public final View back;
    public final LinearLayout brightnessSetting;
    public final TextView brightnessText;
    public final LinearLayout timeoutSetting;
    public final TextView timeoutText;
    public final SwitchCompat vibrateSwitch;
    public final SwitchCompat bluetoothSwitch;
    public final SwitchCompat syncSwitch;
    public final SwitchCompat hapticSwitch;
    public final SwitchCompat autoRotateSwitch;
    public final AppCompatButton applyBtn;
    public final TemplateView templateView;

    /**
     * views[i] holds the view found for ids[i] in bind; for example views[6] is vibrate_switch and
     * is cast to SwitchCompat, so a view of another type there throws ClassCastException. views[1]
     * is kept as a plain View with no cast.
     */
    private CustomSaverModeBinding(LinearLayout root, View[] views) {
        this.root = root;
        this.statusBarBg = views[0];
        this.back = views[1];
        this.brightnessSetting = (LinearLayout) views[2];
        this.brightnessText = (TextView) views[3];
        this.timeoutSetting = (LinearLayout) views[4];
        this.timeoutText = (TextView) views[5];
        this.vibrateSwitch = (SwitchCompat) views[6];
        this.bluetoothSwitch = (SwitchCompat) views[7];
        this.syncSwitch = (SwitchCompat) views[8];
        this.hapticSwitch = (SwitchCompat) views[9];
        this.autoRotateSwitch = (SwitchCompat) views[10];
        this.applyBtn = (AppCompatButton) views[11];
        this.templateView = (TemplateView) views[12];
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CustomSaverModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies layout params, then added
        // by hand only when asked; a null parent therefore works only with attachToParent false.
        View root = inflater.inflate(R.layout.fragment_custom_saver_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view the layout lacks. */
    public static CustomSaverModeBinding bind(View root) {
        int[] ids = {R.id.status_bar_bg, R.id.back, R.id.brightness_setting, R.id.brightness_text,
                R.id.timeout_setting, R.id.timeout_text, R.id.vibrate_switch, R.id.bluetooth_switch,
                R.id.sync_switch, R.id.haptic_switch, R.id.auto_rotate_switch, R.id.apply_btn, R.id.ad_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the id's full resource name, so the message names the
                // absent view; ids after it are never checked.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself must be a LinearLayout, or this cast throws.
        return new CustomSaverModeBinding((LinearLayout) root, views);
    }
}
