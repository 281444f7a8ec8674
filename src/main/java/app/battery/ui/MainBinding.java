/*
 * Binds the main screen: a FrameLayout root with a scroll view, toolbar, ad view, title text and
 * four panels pulled in through includes, each panel with its own binding. The public constructor
 * maps the layout into twelve slots. The private one hands the views and child bindings to
 * AbstractBatteryOptimizeBinding, links each child to this binding and tags the root.
 * invalidateAll(), executeBindings() and hasPendingBindings() each act on this binding's
 * dirtyFlags first and then on the four child bindings in one fixed order.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

import me.melmera.batterymaster.R;

public class MainBinding extends AbstractBatteryOptimizeBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final FrameLayout frameRoot;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(12);
        includes = layouts;
        // The first argument is the slot of the parent view. The RelativeLayout at slot 1 includes
        // panel_optimize into slot 3, and the LinearLayoutCompat at slot 2 includes the realtime,
        // health and info panels into slots 4, 5 and 6; so objects[5] is the health panel's
        // binding.
        layouts.setIncludes(1, new String[]{"panel_optimize"}, new int[]{3}, new int[]{R.layout.panel_optimize});
        includes.setIncludes(2, new String[]{"panel_realtime_charge", "panel_battery_health", "panel_battery_info"}, new int[]{4, 5, 6}, new int[]{R.layout.panel_realtime_charge, R.layout.panel_battery_health, R.layout.panel_battery_info});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views found by id take slots 7–11. Slots 0–2 (the root FrameLayout, RelativeLayout and
        // LinearLayoutCompat) have no entry here.
        sparseIntArray.put(R.id.scroll_view, 7);
        viewsWithIds.put(R.id.ad_view, 8);
        viewsWithIds.put(R.id.status_bar_bg, 9);
        viewsWithIds.put(R.id.toolbar, 10);
        viewsWithIds.put(R.id.tv_battery_master, 11);
    }

    public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast throws ClassCastException if a slot holds another type; for example,
        // panel_battery_info must yield an InfoPanelBindingBase at slot 6.
        super(bindingComponent, root, 4, (TemplateView) objects[8], (HealthPanelBindingBase) objects[5], (InfoPanelBindingBase) objects[6], (OptimizePanelBindingBase) objects[3], (ChargeBaseBinding) objects[4], (NestedScrollView) objects[7], (View) objects[9], (Toolbar) objects[10], (TextView) objects[11]);
        // -1L sets every bit, so the binding starts fully dirty. invalidateAll() narrows it.
        this.dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.backgroundProcessBinding;
        if (viewDataBinding != null) {
            // setContainedBinding makes this binding the child's container, and the null check
            // skips any child field left null.
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.dataConnectionBinding;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        FrameLayout frameLayout = (FrameLayout) objects[0];
        this.frameRoot = frameLayout;
        frameLayout.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) objects[1];
        relativeLayout.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objects[2];
        linearLayoutCompat.setTag(null);
        ViewDataBinding viewDataBinding3 = this.screenSettingBinding;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.scanStatusBinding;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        // Stores this binding on the root under R.id.dataBinding, so it can be looked up from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Own flags are reset under the lock. The children's bindings run outside it.
            this.dirtyFlags = 0L;
        }
        // Each child runs its own pending bindings here, so a single rebind of this binding also
        // refreshes all four child bindings.
        executeBindingsOn(this.screenSettingBinding);
        executeBindingsOn(this.scanStatusBinding);
        executeBindingsOn(this.backgroundProcessBinding);
        executeBindingsOn(this.dataConnectionBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only once this binding's own flags are clear, and the first child
        // reporting pending work ends the check.
        if (this.screenSettingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.scanStatusBinding.hasPendingBindings()) {
            return true;
        }
        if (this.backgroundProcessBinding.hasPendingBindings()) {
            return true;
        }
        return this.dataConnectionBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16L is 1 << 4, so bits 0–3 stay clear. hasPendingBindings() stays true until
            // executeBindings() resets it to 0.
            this.dirtyFlags = 16L;
        }
        // Children are invalidated before requestRebind(), in the same order that
        // executeBindings() visits them.
        this.screenSettingBinding.invalidateAll();
        this.scanStatusBinding.invalidateAll();
        this.backgroundProcessBinding.invalidateAll();
        this.dataConnectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
