/*
 * Binds the realtime charge panel, a layout with no variables, by mapping its views into seven
 * slots and handing slots 1–6 to RealtimePanelBindingBase. dirtyFlags only marks whether a rebind
 * is pending: invalidateAll() sets it and requests one, and executeBindings() clears it.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.melmera.batterymaster.R;

public class RealtimePanelBinding extends RealtimePanelBindingBase {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.charge_current_label, 1);
        viewsWithIds.put(R.id.current, 2);
        viewsWithIds.put(R.id.current_unit, 3);
        viewsWithIds.put(R.id.average_charge_speed_label, 4);
        viewsWithIds.put(R.id.temperature_label, 5);
        viewsWithIds.put(R.id.voltage_label, 6);
    }

    public long dirtyFlags;

    public RealtimePanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Seven slots: 0 is the root LinearLayout and 1–6 come from viewsWithIds; there are no
        // includes.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, null, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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

    private RealtimePanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] elementViews) {
        // Arguments follow the base parameter list, so slot 4 (average_charge_speed_label) comes
        // first, then slots 1, 2, 3, 5 and 6. roots must hold at least one view, because roots[0]
        // becomes the root.
        super(bindingComponent, roots[0], 0, (TextView) elementViews[4], (TextView) elementViews[1], (TextView) elementViews[2], (TextView) elementViews[3], (TextView) elementViews[5], (TextView) elementViews[6]);

        // Starts fully dirty; invalidateAll() below sets 1L.
        this.dirtyFlags = -1L;
        ((LinearLayout) elementViews[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
