/*
 * Keeps the info panel's three TextViews as final public fields, each also reachable under a
 * second name that holds the same reference.
 */
package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBindingBase extends ViewDataBinding {
    public final TextView health;
    
    public final TextView status;
    
    public final TextView technology;
    
    // The same views under the names BatteryStateObserver reads.
    public final TextView healthValue;

    public final TextView statusValue;

    public final TextView technologyValue;
    
    /**
     * The view arguments are stored exactly as given, so callers must pass them in this parameter
     * order.
     */
    public InfoPanelBindingBase(Object bindingComponent, View root, int localFieldCount, TextView health, TextView status, TextView technology) {
        super(bindingComponent, root, localFieldCount);
        this.health = health;
        this.status = status;
        this.technology = technology;
        this.healthValue = health;
        this.statusValue = status;
        this.technologyValue = technology;
    }
}
