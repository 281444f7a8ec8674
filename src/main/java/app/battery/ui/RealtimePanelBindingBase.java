/*
 * Passes the binding component, root view and local field count to ViewDataBinding, and declares
 * no view fields of its own.
 */
package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RealtimePanelBindingBase extends ViewDataBinding {
    public RealtimePanelBindingBase(Object bindingComponent, View root, int localFieldCount, TextView averageChargeSpeedLabel, TextView chargeCurrentLabel, TextView current, TextView currentUnit, TextView temperatureLabel, TextView voltageLabel) {
        super(bindingComponent, root, localFieldCount);
    }
}
