/*
 * Holds the views of one of three screen layouts in a single type, with every field final and set
 * by whichever constructor built it. All three constructors take seventeen views, but with
 * different parameter types, so Java picks one from the argument types and each records its own
 * variant: 2, 1 or 0. The getters read fixed fields, and getBack() is the only getter whose result
 * depends on variant.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one of three layouts; variant records which constructor filled the fields.
 */
public final class LayoutViews {
    /**
     * Set to 0, 1 or 2 by the constructor; getBack() reads it.
     */
    public final int variant;
    public final LinearLayoutCompat rootLayout;
    public final ConstraintLayout container;
    /**
     * Most fields are typed View because the constructors store different kinds of view in them;
     * for example, iconView holds an AppCompatImageView in variant 2 but a LinearLayoutCompat in
     * variants 0 and 1.
     */
    public final View detailText;
    public final LinearLayoutCompat footerLayout;
    public final View footerText;
    public final View iconView;
    public final View hintText;
    public final View unitText;
    public final View actionView;
    public final View valueView;
    public final View statusText;
    public final View badgeIcon;
    public final View labelText;
    public final TextView titleText;
    public final TextView valueText;
    public final View toolbarView;
    public final View noteText;

    /**
     * This constructor is chosen when the second argument is an AppCompatImageView; both other
     * constructors take a ConstraintLayout there.
     */
    public LayoutViews(LinearLayoutCompat rootLayout, AppCompatImageView iconView, ConstraintLayout container, TextView titleText, TextView valueText, TextView labelText, TextView unitText, TextView statusText, TextView detailText, TextView footerText, TextView noteText, TextView hintText, TextView actionView, TextView valueView, TextView badgeIcon, TextView toolbarView, LinearLayoutCompat footerLayout) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.unitText = unitText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.actionView = actionView;
        this.valueView = valueView;
        this.badgeIcon = badgeIcon;
        this.toolbarView = toolbarView;
        this.footerLayout = footerLayout;
    }

    public LinearLayoutCompat getRootLayout() {
        // Every branch returns rootLayout, so the result is the same whatever the variant.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * The views under their layout ids, as the appearance (variant 0) and silent mode (variant 1)
     * screens read them. Both pass the ids in alphabetical order, so only back sits in a different
     * field: unitText in variant 0, footerLayout in variant 1.
     */
    public LinearLayoutCompat getRoot() {
        return this.rootLayout;
    }

    public ConstraintLayout getActionBarWrapper() {
        return this.container;
    }

    public View getBack() {
        // Variant 0 returns unitText. Variants 1 and 2 both return footerLayout, which in variant
        // 2 is the last constructor argument.
        return this.variant == 0 ? this.unitText : this.footerLayout;
    }

    public View getStatusBarBg() {
        // noteText holds a plain View in variants 0 and 1 but a TextView in variant 2.
        return this.noteText;
    }

    public TextView getTvTitle() {
        // The title is read from valueText, not titleText; which argument filled valueText depends
        // on the constructor used.
        return this.valueText;
    }

    /**
     * Told apart from the variant 0 constructor by its fourth parameter: ImageView here,
     * LinearLayoutCompat there, since both begin with LinearLayoutCompat, ConstraintLayout, View.
     */
    public LayoutViews(LinearLayoutCompat rootLayout, ConstraintLayout container, View detailText, ImageView hintText, LinearLayoutCompat footerLayout, View footerText, ImageView actionView, LinearLayoutCompat iconView, LinearLayoutCompat labelText, LinearLayoutCompat unitText, ImageView valueView, View noteText, Toolbar toolbarView, TextView titleText, TextView valueText, ImageView badgeIcon, LinearLayoutCompat statusText) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.container = container;
        this.detailText = detailText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.actionView = actionView;
        this.iconView = iconView;
        this.labelText = labelText;
        this.unitText = unitText;
        this.valueView = valueView;
        this.noteText = noteText;
        this.toolbarView = toolbarView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.badgeIcon = badgeIcon;
        this.statusText = statusText;
    }

    /**
     * Fields with the same name are filled from different positions in the two ConstraintLayout
     * constructors; for example, footerLayout is the fourth argument here but the fifth in variant
     * 1.
     */
    public LayoutViews(LinearLayoutCompat rootLayout, ConstraintLayout container, View detailText, LinearLayoutCompat footerLayout, LinearLayoutCompat iconView, LinearLayoutCompat labelText, ImageView hintText, LinearLayoutCompat unitText, View footerText, ImageView actionView, ImageView valueView, ImageView badgeIcon, View noteText, Toolbar toolbarView, TextView titleText, TextView valueText, LinearLayoutCompat statusText) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.container = container;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.labelText = labelText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.footerText = footerText;
        this.actionView = actionView;
        this.valueView = valueView;
        this.badgeIcon = badgeIcon;
        this.noteText = noteText;
        this.toolbarView = toolbarView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.statusText = statusText;
    }
}
