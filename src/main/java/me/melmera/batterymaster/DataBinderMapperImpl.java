/*
 * Maps layout IDs and view tags to data-binding classes. LAYOUTS and TAGS are parallel arrays: one
 * index ties a layout, its expected root tag and a case in the switches. getDataBinder(View)
 * checks the root's tag against TAGS. It then builds indexes 0, 1, 5 and 6 from the single view
 * and passes 2, 3 and 4 on to the array overload. getLayoutId runs the same mapping in reverse.
 */
package me.melmera.batterymaster;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.battery.ui.AccessibilityPanelBinding;
import app.battery.ui.BatteryOptimizeBinding;
import app.battery.ui.ChargeInfoBinding;
import app.battery.ui.HealthPanelBinding;
import app.battery.ui.InfoPanelBinding;
import app.battery.ui.MainBinding;
import app.battery.ui.OptimizeBinding;

/**
 * The app's data-binding layouts, as the data binding compiler generates this class: each layout's
 * root carries the tag "layout/NAME_0", and the binding class for it is built from that root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The order must match TAGS and the case numbers in both getDataBinder methods; adding a
     * layout means updating all four places.
     */
    private static final int[] LAYOUTS = {R.layout.fragment_monitor, R.layout.panel_optimize,
            R.layout.panel_realtime_charge, R.layout.panel_battery_health, R.layout.panel_battery_info,
            R.layout.fragment_analyze, R.layout.screen_hibernation_enable};
    private static final String[] TAGS = {"layout/fragment_monitor_0", "layout/panel_optimize_0",
            "layout/panel_realtime_charge_0", "layout/panel_battery_health_0", "layout/panel_battery_info_0",
            "layout/fragment_analyze_0", "layout/screen_hibernation_enable_0"};

    /**
     * Linear search that returns -1 for a layout not listed.
     */
    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = indexOf(layoutId);
        if (index < 0) {
            // Layouts outside this table give null instead of an exception.
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A bound layout's root must carry a tag, or building its binding fails here.
            throw new RuntimeException("view must have a tag");
        }
        // For example, asking for panel_optimize with a root tagged "layout/fragment_monitor_0"
        // fails with this exception.
        if (!TAGS[index].equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS[index] + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 0:
                return new MainBinding(component, view);
            case 1:
                return new OptimizeBinding(component, view);
            case 5:
                return new BatteryOptimizeBinding(component, view);
            case 6:
                return new AccessibilityPanelBinding(component, view);
            default:
                // Indexes 2, 3 and 4 are built from a view array, so the single root is wrapped in
                // a one-element array.
                return getDataBinder(component, new View[]{view}, layoutId);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        switch (indexOf(layoutId)) {
            case 2:
                return new ChargeInfoBinding(component, views);
            case 3:
                return new HealthPanelBinding(component, views);
            case 4:
                return new InfoPanelBinding(component, views);
            default:
                // Indexes 0, 1, 5 and 6, or an unknown layout, give null from this overload.
                return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // 0 stands for a tag that matches no layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding ID 0, "_all", has a name here.
        return localId == 0 ? "_all" : null;
    }
}
