/*
 * Holds typed references to the views of the main analyze screen, including three nested bindings
 * for included layouts. Every field is final and is set once by the constructor, which a generated
 * subclass calls. inflate() creates the binding from R.layout.fragment_analyze, and two accessors
 * hand out the header of the nested analyze binding and the toolbar.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import me.melmera.batterymaster.R;
import me.melmera.loadingbutton.LoadingButton;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Always 0, because the static block below assigns it once.
     */
    public static final int DEFAULT_ID;

    public final AnalyzeScreenBinding layoutAnalyze;
    public final FrameLayout frame;
    public final ConstraintLayout bottomContainer;
    public final LinearLayoutCompat btnFinish;
    public final AppCompatButton btnOptimize;
    public final PanelBaseBinding layoutPermission;
    public final ImageView image;
    public final IncludedPanelBinding layoutOptimized;
    public final LoadingButton loadingButton;
    public final MaterialCardView cardOptimize;
    public final RelativeLayout contentLayout;
    public final View topSpacer;
    public final View statusBarBackground;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Several parameters are stored under other names: container becomes btnFinish, actionButton
     * becomes btnOptimize and bottomSpacer becomes statusBarBackground. The root is not kept here
     * but is handed to super.
     */
    public ActivityMainBinding(final Object component, final View root, final int localFieldCount, final ConstraintLayout constraint, final AnalyzeScreenBinding analyzeScreenBinding, final FrameLayout frameLayout, final LinearLayoutCompat container, final AppCompatButton actionButton, final PanelBaseBinding permissionPanel, final ImageView image, final IncludedPanelBinding includedPanel, final LoadingButton loadingButton, final MaterialCardView card, final RelativeLayout layout, final View topSpacer, final View bottomSpacer, final Toolbar toolbar, final TextView titleText, final TextView subtitleText) {
        // localFieldCount tells the base class how many observable fields it tracks.
        super(component, root, localFieldCount);
        // The container at the bottom of the screen (progress button and optimize button), not
        // the root view passed to super.
        this.bottomContainer = constraint;
        // layoutAnalyze, layoutPermission and layoutOptimized bind included layouts and are not
        // views.
        this.layoutAnalyze = analyzeScreenBinding;
        this.frame = frameLayout;
        this.btnFinish = container;
        this.btnOptimize = actionButton;
        this.layoutPermission = permissionPanel;
        this.image = image;
        this.layoutOptimized = includedPanel;
        this.loadingButton = loadingButton;
        this.cardOptimize = card;
        this.contentLayout = layout;
        this.topSpacer = topSpacer;
        this.statusBarBackground = bottomSpacer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root to a
        // hierarchy. The default binding component is used, and the result type is inferred from
        // the return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_analyze, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The analyze screen's header, which AnalyzeFragment reads from this binding directly.
     */
    public ConstraintLayout getHeader() {
        // Depends on layoutAnalyze, a nested binding, being non-null; the header itself is a field
        // of that binding.
        return layoutAnalyze.header;
    }

    /**
     * The app bar of this screen, the toolbar.
     */
    public Toolbar getAppBar() {
        return toolbar;
    }
}
