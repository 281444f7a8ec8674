/*
 * Abstract data binding base for a live charging panel: it stores the panel's chart and reading
 * views in public final fields and passes the binding plumbing to ViewDataBinding. A subclass
 * supplies the views through the constructor and does the binding work itself; this class adds no
 * logic. Three readings and their units are stored twice under different names, so code using
 * either name reaches the same TextView.
 */
package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Data-binding base of panel_realtime_charge (ChargeInfoBinding): one field per view id, the 60 s
 * current chart and the current, capacity, temperature and voltage readings with their units.
 * Fields carry the names BatteryInfoObserver reads through binding.scanStatusBinding and, for the
 * 60 s label, MonitorFragment's timeRangeText; the last group repeats views under the names
 * MonitorFragment reads through binding.realtimeChargePanel.
 */
public abstract class ChargeBaseBinding extends ViewDataBinding {
    public final TextView avgCurrentValue;
    public final TextView avgCurrentUnit;
    public final TextView counterValue;
    public final TextView counterUnit;
    public final TextView currentAmount;
    public final TextView currentAmountUnit;
    /**
     * The only field that is not a TextView; this class sets no data or styling on the chart.
     */
    public final LineChart lineChart;
    public final TextView chargeValue;
    public final TextView chargeUnit;
    public final TextView timeRangeText;
    public final TextView timeRangeUnitText;
    public final TextView temperatureValue;
    public final TextView temperatureUnit;
    public final TextView currentValue;
    public final TextView currentUnit;
    public final TextView negativeCurrentValue;
    public final TextView negativeCurrentUnit;
    public final TextView voltageValue;
    public final TextView voltageUnit;

    // MonitorFragment's names: tv_max_current, tv_min_current (with units) and temperature.
    public final TextView maxCurrentText;
    public final TextView maxCurrentUnitText;
    public final TextView minCurrentText;
    public final TextView minCurrentUnitText;
    public final TextView temperatureText;
    public final TextView temperatureUnitText;

    /**
     * Parameters are named after the views and land in fields with other names: capacity goes to
     * counterValue, current to currentAmount, maxCapacity to chargeValue and sixtySecond to
     * timeRangeText. tvMaxCurrent, tvMinCurrent and temperature, each with its unit, are stored
     * twice, so currentValue and maxCurrentText are one TextView.
     */
    public ChargeBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView avgCurrent, TextView avgCurrentUnit, TextView capacity, TextView capacityUnit, TextView current, TextView currentUnit, LineChart lineChart, TextView maxCapacity, TextView maxCapacityUnit, TextView sixtySecond, TextView sixtySecondUnit, TextView temperature, TextView temperatureUnit, TextView tvMaxCurrent, TextView tvMaxCurrentUnit, TextView tvMinCurrent, TextView tvMinCurrentUnit, TextView voltage, TextView voltageUnit) {
        // ViewDataBinding gets the component, root and local field count exactly as the subclass
        // passes them.
        super(bindingComponent, root, localFieldCount);
        this.avgCurrentValue = avgCurrent;
        this.avgCurrentUnit = avgCurrentUnit;
        this.counterValue = capacity;
        this.counterUnit = capacityUnit;
        this.currentAmount = current;
        this.currentAmountUnit = currentUnit;
        this.lineChart = lineChart;
        this.chargeValue = maxCapacity;
        this.chargeUnit = maxCapacityUnit;
        this.timeRangeText = sixtySecond;
        this.timeRangeUnitText = sixtySecondUnit;
        this.temperatureValue = temperature;
        this.temperatureUnit = temperatureUnit;
        this.currentValue = tvMaxCurrent;
        this.currentUnit = tvMaxCurrentUnit;
        this.negativeCurrentValue = tvMinCurrent;
        this.negativeCurrentUnit = tvMinCurrentUnit;
        this.voltageValue = voltage;
        this.voltageUnit = voltageUnit;
        // The second copies of the max, min and temperature views; text set through one field is
        // what the other shows, since both hold the same object.
        this.maxCurrentText = tvMaxCurrent;
        this.maxCurrentUnitText = tvMaxCurrentUnit;
        this.minCurrentText = tvMinCurrent;
        this.minCurrentUnitText = tvMinCurrentUnit;
        this.temperatureText = temperature;
        this.temperatureUnitText = temperatureUnit;
    }
}
