/*
 * Holds the views of the hibernation settings screen in public final fields: the enable switch,
 * the permission rows with their status texts, and the toolbar and divider views. The caller finds
 * every view and passes it to the constructor; the class does no lookup. Two fields are aliases
 * filled from other parameters, so each alias and its source are one view object.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_setting_hibernation (SettingHibernationFragment).
 */
public final class HibernationBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat accessibilityService;
    public final ConstraintLayout actionBarWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    /**
     * A SwitchCompat; this class sets neither a listener nor a checked state on it.
     */
    public final SwitchCompat enable;
    // img_back
    public final ImageView iconView;
    public final LinearLayoutCompat indicatorTypeWrapper;
    public final TextView labelPermission;
    public final LinearLayoutCompat lowAlarmEnable;
    public final MaterialCardView permissionListWrapper;
    public final LinearLayoutCompat screenOverlay;
    public final View statusBarBg;
    public final Toolbar toolbar;
    public final TextView tvAccessibilityStatus;
    public final TextView tvScreenOverlayStatus;
    // tv_setting
    public final TextView labelView;
    public final TextView tvTitle;
    // the root again
    public final LinearLayoutCompat bottomContainer;

    // The same views under the names the settings listeners read them by.
    public final LinearLayoutCompat optionsLayout;
    public final TextView optionsDivider;

    /**
     * Twenty positional parameters; optionsLayout and optionsDivider have none of their own.
     * bottomContainer takes its own argument, so it matches root only when the caller passes the
     * root twice.
     */
    public HibernationBinding(LinearLayoutCompat root, LinearLayoutCompat accessibilityService, ConstraintLayout actionBarWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, SwitchCompat enable, ImageView iconView, LinearLayoutCompat indicatorTypeWrapper, TextView labelPermission, LinearLayoutCompat lowAlarmEnable, MaterialCardView permissionListWrapper, LinearLayoutCompat screenOverlay, View statusBarBg, Toolbar toolbar, TextView tvAccessibilityStatus, TextView tvScreenOverlayStatus, TextView labelView, TextView tvTitle, LinearLayoutCompat bottomContainer) {
        this.root = root;
        this.accessibilityService = accessibilityService;
        this.actionBarWrapper = actionBarWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.enable = enable;
        this.iconView = iconView;
        this.indicatorTypeWrapper = indicatorTypeWrapper;
        this.labelPermission = labelPermission;
        this.lowAlarmEnable = lowAlarmEnable;
        this.permissionListWrapper = permissionListWrapper;
        this.screenOverlay = screenOverlay;
        this.statusBarBg = statusBarBg;
        this.toolbar = toolbar;
        this.tvAccessibilityStatus = tvAccessibilityStatus;
        this.tvScreenOverlayStatus = tvScreenOverlayStatus;
        this.labelView = labelView;
        this.tvTitle = tvTitle;
        this.bottomContainer = bottomContainer;
        // optionsLayout is indicatorTypeWrapper and optionsDivider is labelPermission, a TextView,
        // so writes through either name land on the same view.
        this.optionsLayout = indicatorTypeWrapper;
        this.optionsDivider = labelPermission;
    }

    /**
     * Returns root, not bottomContainer; the class does not implement ViewBinding.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
