/*
 * Base binding for the permission panel. It holds final references to the panel's buttons, panels,
 * scroll view and status bar space, all set once by the constructor, which a generated subclass
 * calls. getLayoutPermissionRoot returns the root view so the whole panel can be shown or hidden.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBaseBinding extends ViewDataBinding {

    public final AppCompatButton btnAccessibility;
    public final AppCompatButton btnContinue;
    public final AppCompatButton btnDone;
    public final AppCompatButton enableButton;
    public final TextView notNowButton;
    public final LinearLayout enablePanel;
    public final NestedScrollView scrollView;
    public final LinearLayout requirePanel;
    public final View statusBarSpace;
    public final AppCompatButton btnOverlay;

    /**
     * Thirteen views arrive but only ten are stored; imgSnow, description and title are dropped.
     * Some are renamed: disableButton becomes btnContinue, accessibilityGrantButton becomes
     * btnAccessibility and statusBarBackground becomes statusBarSpace.
     */
    public PanelBaseBinding(final Object component, final View root, final int localFieldCount, final AppCompatButton accessibilityGrantButton, final AppCompatButton disableButton, final AppCompatButton doneButton, final AppCompatButton enableButton, final TextView notNowButton, final LinearLayout enablePanel, final ImageView imgSnow, final NestedScrollView scrollView, final LinearLayout requirePanel, final View statusBarBackground, final AppCompatButton screenOverlayButton, final TextView description, final TextView title) {
        super(component, root, localFieldCount);
        this.btnAccessibility = accessibilityGrantButton;
        this.btnContinue = disableButton;
        this.btnDone = doneButton;
        this.enableButton = enableButton;
        this.notNowButton = notNowButton;
        this.enablePanel = enablePanel;
        this.scrollView = scrollView;
        this.requirePanel = requirePanel;
        this.statusBarSpace = statusBarBackground;
        this.btnOverlay = screenOverlayButton;
    }

    /**
     * The root of the permission layout, shown and hidden as a whole by AnalyzeFragment.
     */
    public View getLayoutPermissionRoot() {
        // For AccessibilityPanelBinding this root is the NestedScrollView that is also stored in
        // scrollView.
        return getRoot();
    }

}
