/*
 * Binds the battery info panel, which has three TextViews and no variables, by mapping its views
 * into four slots and passing them to InfoPanelBindingBase. dirtyFlags only marks whether a rebind
 * is pending: invalidateAll() sets it and requests one, and executeBindings() clears it.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.melmera.batterymaster.R;

public class InfoPanelBinding extends InfoPanelBindingBase {

    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.health, 1);
        viewsWithIds.put(R.id.technology, 2);
        viewsWithIds.put(R.id.status, 3);
    }

    public long dirtyFlags;

    public InfoPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Four slots: 0 is the root LinearLayout and 1–3 come from viewsWithIds; there are no
        // included layouts.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, viewsWithIds));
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

    private InfoPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] elementViews) {
        // The base takes health, status, technology in that order, so slot 3 (R.id.status) goes
        // before slot 2 (R.id.technology). Following slot order instead would put the status text
        // into the technology field.
        super(bindingComponent, roots[0], 0, (TextView) elementViews[1], (TextView) elementViews[3], (TextView) elementViews[2]);

        // Starts fully dirty; invalidateAll() below sets 1L.
        this.dirtyFlags = -1L;
        ((LinearLayout) elementViews[0]).setTag(null);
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
