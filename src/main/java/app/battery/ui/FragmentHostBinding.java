/*
 * Binds a layout whose root is itself the FragmentContainerView. The constructor looks the root
 * up, tags it and marks the binding dirty; with no variables, executeBindings only clears the
 * flag.
 */
package app.battery.ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import me.melmera.batterymaster.R;

public class FragmentHostBinding extends FragmentBinding  {

    public long dirtyFlags;

    public FragmentHostBinding(final DataBindingComponent component, final View root) {
        // With one slot and no id table, only the root is mapped into slot 0, and the cast fails
        // unless the root is a FragmentContainerView.
        super(component, root, 0, (FragmentContainerView)mapBindings(component, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.container.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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
