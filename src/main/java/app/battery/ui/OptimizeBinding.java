/*
 * Binds the optimize screen layout: battery level with a wave view and circular progress,
 * remaining time, a warning description, an optimize button, and active and sleep mode times. A
 * static table maps 19 view ids to slots 1 to 19, and mapBindings fills a 20-slot array with the
 * root at slot 0. The private constructor hands those slots to OptimizePanelBindingBase. No
 * variables are bound, so the only state is the dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package app.battery.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import me.melmera.batterymaster.R;
import me.melmera.circleprogressbar.CircleProgressBar;
import me.melmera.waveview.WaveView;

public class OptimizeBinding extends OptimizePanelBindingBase  {

    /**
     * Created in its declaration and filled by the static block below, both during class
     * initialization, so it is complete before any constructor calls mapBindings.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();
    static {
        indexByViewId.put(R.id.optimize_bg_gradient, 1);
        indexByViewId.put(R.id.optimize_wrapper, 2);
        indexByViewId.put(R.id.battery_level_group, 3);
        indexByViewId.put(R.id.waveView, 4);
        indexByViewId.put(R.id.imgCharge, 5);
        indexByViewId.put(R.id.battery_level, 6);
        indexByViewId.put(R.id.battery_level_unit, 7);
        indexByViewId.put(R.id.circle_progress, 8);
        indexByViewId.put(R.id.title, 9);
        indexByViewId.put(R.id.combine_remaining_time, 10);
        indexByViewId.put(R.id.tv_combined_time, 11);
        indexByViewId.put(R.id.desc, 12);
        indexByViewId.put(R.id.ic_warning, 13);
        indexByViewId.put(R.id.tv_desc, 14);
        indexByViewId.put(R.id.monitor_optimize_btn, 15);
        indexByViewId.put(R.id.imgActiveMode, 16);
        indexByViewId.put(R.id.tv_active_time, 17);
        indexByViewId.put(R.id.imgSleepMode, 18);
        indexByViewId.put(R.id.tv_sleep_time, 19);
    }

    public long dirtyFlags;

    public OptimizeBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 20, null, indexByViewId));
    }

    // The views are looked up once and shared by all arguments below.
    private OptimizeBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order: slot 6 (battery_level) comes
        // first, slot 0 (the root LinearLayoutCompat) twelfth, and slot 4 (waveView) last.
        super(component, root, 0, (TextView) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[7], (CircleProgressBar) bindings[8], (LinearLayout) bindings[10], (LinearLayoutCompat) bindings[12], (AppCompatImageView) bindings[13], (ImageView) bindings[16], (ImageView) bindings[5], (ImageView) bindings[18], (AppCompatButton) bindings[15], (LinearLayoutCompat) bindings[0], (View) bindings[1], (LinearLayoutCompat) bindings[2], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[19], (WaveView) bindings[4]);
        // Starts with every bit set; invalidateAll() below narrows it to 1.
        this.dirtyFlags = -1L;

        rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can find it from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Called last so every field is assigned before requestRebind() runs.
        invalidateAll();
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
            dirtyFlags = 1L;
        }
        requestRebind();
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
