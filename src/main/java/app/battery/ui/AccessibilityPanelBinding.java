/*
 * Binds the accessibility permission panel layout for the data binding library. A static table
 * maps each child view id to a slot, mapBindings fills a 13-slot array from the inflated view, and
 * the private constructor casts those slots into the fields of PanelBaseBinding. The layout has no
 * variables or observed fields, so the dirty flag is the only state: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings just clears it.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import me.melmera.batterymaster.R;

public class AccessibilityPanelBinding extends PanelBaseBinding {

    /**
     * Slot 0 is kept for the root view, so ids here start at 1 and the array size passed to
     * mapBindings is 13.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.screen_hibernation_status_bar_bg, 1);
        indexByViewId.put(R.id.tv_title, 2);
        indexByViewId.put(R.id.permission_require_panel, 3);
        indexByViewId.put(R.id.accessibility_grant_btn, 4);
        indexByViewId.put(R.id.screen_overlay_btn, 5);
        indexByViewId.put(R.id.btn_done, 6);
        indexByViewId.put(R.id.btn_disable, 7);
        indexByViewId.put(R.id.enable_panel, 8);
        indexByViewId.put(R.id.img_snow, 9);
        indexByViewId.put(R.id.tv_desc, 10);
        indexByViewId.put(R.id.btn_enable, 11);
        indexByViewId.put(R.id.btn_not_now, 12);
    }

    public long dirtyFlags;

    public AccessibilityPanelBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 13, null, indexByViewId));
    }

    // The views are looked up once and shared by all arguments below.
    private AccessibilityPanelBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // slot 7 (btn_disable) becomes btnContinue, and slot 0, the root, becomes scrollView.
        super(component, view, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[7], (AppCompatButton) bindings[6], (AppCompatButton) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[8], (ImageView) bindings[9], (NestedScrollView) bindings[0], (LinearLayout) bindings[3], (View) bindings[1], (AppCompatButton) bindings[5], (TextView) bindings[10], (TextView) bindings[2]);
        // Every bit set at first; invalidateAll() below narrows it to 1.
        this.dirtyFlags = -1L;
        this.scrollView.setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up from the view.
        view.setTag(R.id.dataBinding, this);
        // Runs last so every field is set before requestRebind().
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
