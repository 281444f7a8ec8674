/*
 * Base binding for a layout whose only referenced view is a FragmentContainerView, kept in
 * container.
 */
package app.battery.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final androidx.fragment.app.FragmentContainerView container;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Despite its name, layoutId is passed to ViewDataBinding as its local field count.
     */
    public FragmentBinding(final Object component, final View root, final int layoutId, final FragmentContainerView container) {
        super(component, root, layoutId);
        this.container = container;
    }

}
