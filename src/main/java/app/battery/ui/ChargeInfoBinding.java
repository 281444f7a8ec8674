/*
 * Binds the charge information layout, whose views show current, capacity, temperature and voltage
 * values with their units, plus a line chart. mapBindings fills a 20-slot array across all root
 * views. The private constructor passes those slots to ChargeBaseBinding, tags the roots and marks
 * the binding dirty. No variables or fields are bound, so executeBindings only clears the flag.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import me.melmera.batterymaster.R;

public class ChargeInfoBinding extends ChargeBaseBinding {

    public static final SparseIntArray indexByViewId;

    public long dirtyFlags;

    /**
     * Takes an array of root views; the first one becomes the binding root given to super.
     */
    public ChargeInfoBinding(final DataBindingComponent component, final View[] view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, indexByViewId));
    }

    // The views are looked up once and shared by all arguments below.
    private ChargeInfoBinding(final DataBindingComponent component, final View[] view, final Object[] bindings) {
        // Slot 0 is the LinearLayout root, and the remaining slots are passed in the base
        // constructor's order; for example slot 10 (avg_current) goes first and slot 3 (lineChart)
        // seventh.
        super(component, view[0], 0, (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[9], (LineChart) bindings[3], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[16], (TextView) bindings[17]);
        // Starts with every bit set; invalidateAll() below narrows it.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Tags each view in the array with this binding, not only view[0].
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending bind, because hasPendingBindings only tests the
            // flag against 0.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    static {
        // Runs when the class is initialized, before any constructor, so the table is filled
        // before mapBindings reads it even though it sits below the methods.
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.tv_max_current, 1);
        indexByViewId.put(R.id.tv_max_current_unit, 2);
        indexByViewId.put(R.id.lineChart, 3);
        indexByViewId.put(R.id.sixty_second, 4);
        indexByViewId.put(R.id.sixty_second_unit, 5);
        indexByViewId.put(R.id.tv_min_current, 6);
        indexByViewId.put(R.id.tv_min_current_unit, 7);
        indexByViewId.put(R.id.current, 8);
        indexByViewId.put(R.id.current_unit, 9);
        indexByViewId.put(R.id.avg_current, 10);
        indexByViewId.put(R.id.avg_current_unit, 11);
        indexByViewId.put(R.id.capacity, 12);
        indexByViewId.put(R.id.capacity_unit, 13);
        indexByViewId.put(R.id.temperature, 14);
        indexByViewId.put(R.id.temperature_unit, 15);
        indexByViewId.put(R.id.voltage, 16);
        indexByViewId.put(R.id.voltage_unit, 17);
        indexByViewId.put(R.id.max_capacity, 18);
        indexByViewId.put(R.id.max_capacity_unit, 19);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
