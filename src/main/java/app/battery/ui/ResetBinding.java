/*
 * Holds references to the reset settings screen's views, filled once by the constructor from views
 * the caller has found, with getRoot giving the outer layout back. It has no alias fields and no
 * lookup method, so each view is reached under a single name.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_setting_reset (SettingResetFragment).
 */
public final class ResetBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final LinearLayoutCompat eraseData;
    // img_back
    public final ImageView iconView;
    public final MaterialCardView indicatorTypeListWrapper;
    public final LinearLayoutCompat indicatorTypeWrapper;
    public final LinearLayoutCompat resetSetting;
    public final View statusBarBg;
    public final Toolbar toolbar;
    // tv_setting
    public final TextView labelView;
    public final TextView tvTitle;
    // the root again
    public final LinearLayoutCompat rootLayout;

    /**
     * Stores the arguments in field order. root and rootLayout are separate parameters, so they
     * are the same view only if the caller passes the same one. Several View and
     * LinearLayoutCompat parameters share a type, so a swapped pair still compiles.
     */
    public ResetBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, LinearLayoutCompat eraseData, ImageView iconView, MaterialCardView indicatorTypeListWrapper, LinearLayoutCompat indicatorTypeWrapper, LinearLayoutCompat resetSetting, View statusBarBg, Toolbar toolbar, TextView labelView, TextView tvTitle, LinearLayoutCompat rootLayout) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.eraseData = eraseData;
        this.iconView = iconView;
        this.indicatorTypeListWrapper = indicatorTypeListWrapper;
        this.indicatorTypeWrapper = indicatorTypeWrapper;
        this.resetSetting = resetSetting;
        this.statusBarBg = statusBarBg;
        this.toolbar = toolbar;
        this.labelView = labelView;
        this.tvTitle = tvTitle;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns root, the first constructor argument, not rootLayout.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
