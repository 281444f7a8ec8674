/*
 * Handles taps on the temperature unit rows of SettingTemperatureFragment. Each instance is bound
 * to one fragment and one unit index. On click it hides the unit check icons, shows the tapped
 * unit's check and saves that unit's key: "TEMPERATURE_C" for index 0, "TEMPERATURE_F" for any
 * other index.
 */
package app.ui.handler;

import android.view.View;
import android.widget.ImageView;

import app.battery.ui.TemperatureBinding;

import me.melmera.batterymaster.ui.fragment.SettingTemperatureFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TemperatureUnitClickListener implements View.OnClickListener {
    /**
     * 0 selects Celsius, and every other value, including negatives, selects Fahrenheit.
     */
    public final int unit;
    public final SettingTemperatureFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.unit) {
            case 0:
                SettingTemperatureFragment fragment = this.fragment;
                int i = SettingTemperatureFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Icons are hidden before one is shown, so the previously chosen unit's check is
                // cleared.
                fragment.hideTemperatureIcons();
                TemperatureBinding resetBinding = fragment.binding;
                // The binding must exist before a click. A click before the view is bound throws,
                // and no unit is saved.
                if (resetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                resetBinding.celsiusCheck.setVisibility(View.VISIBLE);
                // The saved value is a string key rather than a number. Whatever reads this
                // setting must compare against these exact strings.
                fragment.saveTemperature("TEMPERATURE_C");
                return;
            default:
                SettingTemperatureFragment fragment2 = this.fragment;
                int i2 = SettingTemperatureFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.hideTemperatureIcons();
                TemperatureBinding resetBinding2 = fragment2.binding;
                if (resetBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) resetBinding2.fahrenheitCheck).setVisibility(View.VISIBLE);
                fragment2.saveTemperature("TEMPERATURE_F");
                return;
        }
    }

    /**
     * The fragment comes first and the index second, the reverse of the field order.
     */
    public TemperatureUnitClickListener(SettingTemperatureFragment fragment, int i) {
        this.unit = i;
        this.fragment = fragment;
    }
}
