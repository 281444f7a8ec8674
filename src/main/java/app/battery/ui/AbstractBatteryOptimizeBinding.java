/*
 * Declares an abstract data binding that exposes an ad template view, four panel bindings, a
 * status bar background and a toolbar as final fields. A subclass calls the constructor with views
 * it has already found. Several panels are also published under a second or third field name that
 * shares the same instance. The static inflate method instead inflates the fragment_monitor layout
 * through the data-binding runtime with the default component and returns the resulting binding.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.melmera.batterymaster.R;

import com.google.android.ads.nativetemplates.TemplateView;

public abstract class AbstractBatteryOptimizeBinding extends ViewDataBinding{

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final TemplateView adView;

    @NonNull
    public final HealthPanelBindingBase batteryHealth;

    @NonNull
    public final InfoPanelBindingBase batteryStatus;

    @NonNull
    public final OptimizePanelBindingBase screenSettingBinding;

    @NonNull
    public final ChargeBaseBinding scanStatusBinding;

    /**
     * The same panel bindings and ad view under the other names callers read: realtimeChargePanel
     * is scanStatusBinding (MonitorFragment), batteryInfo and batteryWave are screenSettingBinding
     * (BatteryUpdateObserver, BatteryStateObserver), adLayout is adView (BatteryStateObserver),
     * backgroundProcessBinding is batteryHealth and dataConnectionBinding is batteryStatus
     * (MainBinding).
     */
    @NonNull
    public final ChargeBaseBinding realtimeChargePanel;

    @NonNull
    public final OptimizePanelBindingBase batteryInfo;

    @NonNull
    public final OptimizePanelBindingBase batteryWave;

    @NonNull
    public final TemplateView adLayout;

    @NonNull
    public final HealthPanelBindingBase backgroundProcessBinding;

    @NonNull
    public final InfoPanelBindingBase dataConnectionBinding;

    @NonNull
    public final View statusBarBg;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and each later one is stored
     * exactly as given, so an alias field and its partner always hold the same reference. A
     * subclass must pass non-null views that it has already found in its inflated tree.
     */
    public AbstractBatteryOptimizeBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TemplateView tv,
                                          @NonNull HealthPanelBindingBase healthPanelBinding, @NonNull InfoPanelBindingBase infoPanelBinding,
                                          @NonNull OptimizePanelBindingBase optimizePanelBinding, @NonNull ChargeBaseBinding chargePanelBinding,
                                          @NonNull NestedScrollView scrollView, @NonNull View statusBar, @NonNull Toolbar tb,
                                          @NonNull TextView titleView
                                          ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = tv;
        this.batteryHealth = healthPanelBinding;
        this.batteryStatus = infoPanelBinding;
        this.screenSettingBinding = optimizePanelBinding;
        this.scanStatusBinding = chargePanelBinding;
        this.realtimeChargePanel = chargePanelBinding;
        // optimizePanelBinding backs three fields here: screenSettingBinding above, plus
        // batteryInfo and batteryWave.
        this.batteryInfo = optimizePanelBinding;
        this.batteryWave = optimizePanelBinding;
        this.adLayout = tv;
        this.backgroundProcessBinding = healthPanelBinding;
        this.dataConnectionBinding = infoPanelBinding;
        this.statusBarBg = statusBar;
        this.toolbar = tb;
    }

    @NonNull
    public static AbstractBatteryOptimizeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is fixed to fragment_monitor. The runtime's generic result is cast to this
        // type, so the binding class the runtime builds for that layout must extend this one or
        // the call throws ClassCastException. A null root with attachToRoot false yields a
        // detached view tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
