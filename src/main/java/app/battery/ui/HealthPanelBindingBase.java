/*
 * Holds the health panel's views as final public fields, all set once in the constructor after
 * ViewDataBinding has received the component, root and local field count. Each of the six stored
 * views is published under two names, so code using either set of names reaches the same TextView
 * or ProgressBar.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HealthPanelBindingBase extends ViewDataBinding {
    public final TextView designCapacity;
    
    public final TextView designCapacityUnit;
    
    public final TextView estimatedCapacity;
    
    public final TextView estimatedCapacityUnit;
    
    public final TextView percent;
    
    public final TextView percentUnit;
    
    public final ProgressBar progressHealth;
    
    public final TextView tvHealthDetail;
    
    // The same views under the names BatteryStateObserver reads.
    public final TextView designCapacityValue;

    public final TextView estimatedCapacityValue;

    public final TextView healthPercentValue;

    public final TextView healthPercentUnit;

    public final ProgressBar healthProgress;

    public final TextView healthDescription;

    /**
     * Ten of the eleven view parameters are TextViews, so the compiler cannot catch two swapped
     * arguments; only progressHealth is checked by type.
     */
    public HealthPanelBindingBase(Object bindingComponent, View root, int localFieldCount, TextView averageChargeSpeedLabel, TextView chargeCurrentLabel, TextView designCapacity, TextView designCapacityUnit, TextView estimatedCapacity, TextView estimatedCapacityUnit, TextView percent, TextView percentUnit, ProgressBar progressHealth, TextView temperatureLabel, TextView tvHealthDetail) {
        super(bindingComponent, root, localFieldCount);
        this.designCapacity = designCapacity;
        this.designCapacityUnit = designCapacityUnit;
        this.estimatedCapacity = estimatedCapacity;
        this.estimatedCapacityUnit = estimatedCapacityUnit;
        this.percent = percent;
        this.percentUnit = percentUnit;
        this.progressHealth = progressHealth;
        this.tvHealthDetail = tvHealthDetail;
        // Each alias copies the reference assigned above, so designCapacityValue == designCapacity
        // holds for the object's life; changing one assignment without its pair would make the two
        // names point at different views.
        this.designCapacityValue = designCapacity;
        this.estimatedCapacityValue = estimatedCapacity;
        this.healthPercentValue = percent;
        this.healthPercentUnit = percentUnit;
        this.healthProgress = progressHealth;
        this.healthDescription = tvHealthDetail;
    }
}
