package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses pass views by position, and several parameters share the type AppCompatButton.
 */
public abstract class PanelBaseBinding extends ViewDataBinding {

    public final AppCompatButton accessibilityGrantButton;
    public final AppCompatButton disableButton;
    public final AppCompatButton doneButton;
    public final AppCompatButton enableButton;
    public final TextView notNowButton;
    public final LinearLayout enablePanel;
    public final NestedScrollView scrollView;
    public final LinearLayout requirePanel;
    public final View statusBarBackground;
    public final AppCompatButton screenOverlayButton;

    /**
     * Reordering these parameters would silently swap same-typed buttons, since the casts in
     * subclasses would still succeed.
     */
    public PanelBaseBinding(final Object component, final View root, final int localFieldCount, final AppCompatButton accessibilityGrantButton, final AppCompatButton disableButton, final AppCompatButton doneButton, final AppCompatButton enableButton, final TextView notNowButton, final LinearLayout enablePanel, final ImageView imgSnow, final NestedScrollView scrollView, final LinearLayout requirePanel, final View statusBarBackground, final AppCompatButton screenOverlayButton, final TextView description, final TextView title) {
        // Must come first in the constructor; localFieldCount is passed through unchanged.
        super(component, root, localFieldCount);
        this.accessibilityGrantButton = accessibilityGrantButton;
        this.disableButton = disableButton;
        this.doneButton = doneButton;
        this.enableButton = enableButton;
        this.notNowButton = notNowButton;
        this.enablePanel = enablePanel;
        this.scrollView = scrollView;
        this.requirePanel = requirePanel;
        this.statusBarBackground = statusBarBackground;
        this.screenOverlayButton = screenOverlayButton;
    }

}
