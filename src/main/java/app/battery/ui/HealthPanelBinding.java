/*
 * Binds the battery health panel, a layout with no variables and no observed fields, that is
 * inflated from an array of root views. The public constructor maps the views into twelve slots:
 * slot 0 is the root LinearLayoutCompat and slots 1–11 come from viewsWithIds. The private
 * constructor hands those slots to HealthPanelBindingBase. After that, dirtyFlags only marks a
 * pending rebind: invalidateAll() sets it and requests one, and executeBindings() clears it.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import me.melmera.batterymaster.R;

public class HealthPanelBinding extends HealthPanelBindingBase {

    /**
     * Maps each layout view id to a slot index, and mapBindings stores the found view at that
     * slot; for example R.id.progress_health lands in elementViews[4], which the private
     * constructor casts to ProgressBar.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.charge_current_label, 1);
        viewsWithIds.put(R.id.percent, 2);
        viewsWithIds.put(R.id.percent_unit, 3);
        viewsWithIds.put(R.id.progress_health, 4);
        viewsWithIds.put(R.id.average_charge_speed_label, 5);
        viewsWithIds.put(R.id.estimated_capacity, 6);
        viewsWithIds.put(R.id.estimated_capacity_unit, 7);
        viewsWithIds.put(R.id.temperature_label, 8);
        viewsWithIds.put(R.id.design_capacity, 9);
        viewsWithIds.put(R.id.design_capacity_unit, 10);
        viewsWithIds.put(R.id.tv_health_detail, 11);
    }

    public long dirtyFlags;

    public HealthPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 12 is the slot count: slot 0 plus the eleven entries of viewsWithIds. Passing null for
        // includes means no child bindings are pulled in.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, null, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no variables, so there is nothing to write to the views; running the
            // bindings only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private HealthPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] elementViews) {
        // Arguments follow the base constructor's order, not slot order: slot 5
        // (average_charge_speed_label) comes first, then slot 1. roots must be non-empty because
        // roots[0] becomes the root. With 0 local fields, hasPendingBindings() reads dirtyFlags.
        super(bindingComponent, roots[0], 0, (TextView) elementViews[5], (TextView) elementViews[1], (TextView) elementViews[9], (TextView) elementViews[10], (TextView) elementViews[6], (TextView) elementViews[7], (TextView) elementViews[2], (TextView) elementViews[3], (ProgressBar) elementViews[4], (TextView) elementViews[8], (TextView) elementViews[11]);

        // invalidateAll() below sets 1L, so hasPendingBindings() is true until executeBindings()
        // sets 0.
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) elementViews[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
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
