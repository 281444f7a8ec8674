package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Data-binding base of panel_realtime_charge (ChargeInfoBinding): one field per view id, the 60 s
 * current chart and the current, capacity, temperature and voltage readings with their units.
 */
public abstract class ChargeBaseBinding extends ViewDataBinding {
    public final TextView avgCurrent;
    public final TextView avgCurrentUnit;
    public final TextView capacity;
    public final TextView capacityUnit;
    public final TextView current;
    public final TextView currentUnit;
    public final LineChart lineChart;
    public final TextView maxCapacity;
    public final TextView maxCapacityUnit;
    public final TextView sixtySecond;
    public final TextView sixtySecondUnit;
    public final TextView temperature;
    public final TextView temperatureUnit;
    public final TextView tvMaxCurrent;
    public final TextView tvMaxCurrentUnit;
    public final TextView tvMinCurrent;
    public final TextView tvMinCurrentUnit;
    public final TextView voltage;
    public final TextView voltageUnit;

    public ChargeBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView avgCurrent, TextView avgCurrentUnit, TextView capacity, TextView capacityUnit, TextView current, TextView currentUnit, LineChart lineChart, TextView maxCapacity, TextView maxCapacityUnit, TextView sixtySecond, TextView sixtySecondUnit, TextView temperature, TextView temperatureUnit, TextView tvMaxCurrent, TextView tvMaxCurrentUnit, TextView tvMinCurrent, TextView tvMinCurrentUnit, TextView voltage, TextView voltageUnit) {
        super(bindingComponent, root, localFieldCount);
        this.avgCurrent = avgCurrent;
        this.avgCurrentUnit = avgCurrentUnit;
        this.capacity = capacity;
        this.capacityUnit = capacityUnit;
        this.current = current;
        this.currentUnit = currentUnit;
        this.lineChart = lineChart;
        this.maxCapacity = maxCapacity;
        this.maxCapacityUnit = maxCapacityUnit;
        this.sixtySecond = sixtySecond;
        this.sixtySecondUnit = sixtySecondUnit;
        this.temperature = temperature;
        this.temperatureUnit = temperatureUnit;
        this.tvMaxCurrent = tvMaxCurrent;
        this.tvMaxCurrentUnit = tvMaxCurrentUnit;
        this.tvMinCurrent = tvMinCurrent;
        this.tvMinCurrentUnit = tvMinCurrentUnit;
        this.voltage = voltage;
        this.voltageUnit = voltageUnit;
    }
}
