package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Base for bindings that keep the ad view, four panel bindings, the status bar background and the
 * toolbar. These are final fields, each set once in the constructor from arguments marked
 * non-null.
 */
public abstract class AbstractBatteryOptimizeBinding extends ViewDataBinding{

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final TemplateView adView;

    @NonNull
    public final PermissionPanelBinding permissionPanel;

    @NonNull
    public final SummaryPanelBinding summaryPanel;

    @NonNull
    public final ControlPanelBinding controlPanel;

    @NonNull
    public final ShortcutPanelBinding shortcutPanel;

    @NonNull
    public final View statusBarBg;

    @NonNull
    public final Toolbar toolbar;

    public AbstractBatteryOptimizeBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TemplateView tv,
                                          @NonNull PermissionPanelBinding permissionPanelBinding, @NonNull SummaryPanelBinding summaryPanelBinding,
                                          @NonNull ControlPanelBinding controlPanelBinding, @NonNull ShortcutPanelBinding shortcutPanelBinding,
                                          @NonNull NestedScrollView scrollView, @NonNull View statusBar, @NonNull Toolbar tb,
                                          @NonNull TextView titleView
                                          ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its per-field observer array from
        // it. It must equal the number of observable local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = tv;
        this.permissionPanel = permissionPanelBinding;
        this.summaryPanel = summaryPanelBinding;
        this.controlPanel = controlPanelBinding;
        this.shortcutPanel = shortcutPanelBinding;
        this.statusBarBg = statusBar;
        this.toolbar = tb;
    }

}
