package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import me.melmera.circleprogressbar.CircleProgressBar;
import me.melmera.waveview.WaveView;

/**
 * Fields are final and assigned only in the constructor. The twenty view parameters repeat types:
 * many TextViews, ImageViews and LinearLayoutCompats. A subclass that passes them out of order
 * therefore still compiles but binds the wrong views. Keep arguments exactly in the declared
 * order, from title first to waveView last.
 *
 * Views (panel_optimize ids): title battery_level, subtitle battery_level_unit, progressRing
 * circle_progress, actionIcon combine_remaining_time, statusText tv_combined_time, actionRow desc,
 * iconView ic_warning, detailText tv_desc, optimizeButton monitor_optimize_btn, infoRow the root
 * (optimize_panel), separator optimize_bg_gradient, linearLayoutCompat optimize_wrapper,
 * relativeLayout battery_level_group, arrowView imgCharge, badgeIcon imgActiveMode, valueText
 * tv_active_time, valueView imgSleepMode, hintText tv_sleep_time, unitText title, waveView.
 */
public abstract class OptimizePanelBindingBase extends ViewDataBinding {
    public final ImageView arrowView;

    public final LinearLayout actionIcon;

    public final LinearLayoutCompat actionRow;

    public final ImageView badgeIcon;

    public final RelativeLayout relativeLayout;

    public final TextView unitText;

    public final ImageView valueView;

    public final TextView detailText;

    public final TextView hintText;

    public final AppCompatImageView iconView;

    public final LinearLayoutCompat infoRow;

    public final LinearLayoutCompat linearLayoutCompat;

    public final AppCompatButton optimizeButton;

    public final CircleProgressBar progressRing;

    public final View separator;

    public final TextView statusText;

    public final TextView subtitle;

    public final TextView title;

    public final TextView valueText;

    public final WaveView waveView;

    // The same views under the names BatteryUpdateObserver reads through binding.batteryInfo.
    public final CircleProgressBar levelProgress;

    public final TextView tvLevel;

    public final TextView tvLevelUnit;

    public final WaveView levelIndicator;

    public final ImageView ivChargeType;

    public final TextView tvOnScreen;

    public final TextView tvOffScreen;

    public final TextView tvCombined;

    // The warning icon (ic_warning) under the names the monitor's observers and animation
    // listeners read.
    public final AppCompatImageView warningIcon;

    public final AppCompatImageView animationView;

    public final AppCompatImageView warningView;

    public final AppCompatImageView shakeView;

    // The views BatteryAnimationListener animates, under its names.
    public final TextView batteryIssueText;

    public final LinearLayoutCompat batteryIssueContainer;

    public final LinearLayoutCompat fadeView;

    public final LinearLayoutCompat headerContainer;

    // The panel's root (optimize_panel), as OptimizeBinding names it.
    public final LinearLayoutCompat rootLayout;

    public OptimizePanelBindingBase(Object bindingComponent, View root, int localFieldCount, TextView title, RelativeLayout relativeLayout, TextView subtitle, CircleProgressBar progressRing, LinearLayout actionIcon, LinearLayoutCompat actionRow, AppCompatImageView iconView, ImageView badgeIcon, ImageView arrowView, ImageView valueView, AppCompatButton optimizeButton, LinearLayoutCompat infoRow, View separator, LinearLayoutCompat linearLayoutCompat, TextView unitText, TextView valueText, TextView statusText, TextView detailText, TextView hintText, WaveView waveView) {
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.actionIcon = actionIcon;
        this.actionRow = actionRow;
        this.badgeIcon = badgeIcon;
        this.relativeLayout = relativeLayout;
        this.unitText = unitText;
        this.valueView = valueView;
        this.detailText = detailText;
        this.hintText = hintText;
        this.iconView = iconView;
        this.infoRow = infoRow;
        this.linearLayoutCompat = linearLayoutCompat;
        this.optimizeButton = optimizeButton;
        this.progressRing = progressRing;
        this.separator = separator;
        this.statusText = statusText;
        this.subtitle = subtitle;
        this.title = title;
        this.valueText = valueText;
        this.waveView = waveView;
        this.levelProgress = progressRing;
        this.tvLevel = title;
        this.tvLevelUnit = subtitle;
        this.levelIndicator = waveView;
        this.ivChargeType = arrowView;
        this.tvOnScreen = valueText;
        this.tvOffScreen = hintText;
        this.tvCombined = statusText;
        this.warningIcon = iconView;
        this.animationView = iconView;
        this.warningView = iconView;
        this.shakeView = iconView;
        this.batteryIssueText = detailText;
        this.batteryIssueContainer = actionRow;
        this.fadeView = linearLayoutCompat;
        this.headerContainer = infoRow;
        this.rootLayout = infoRow;
    }
}
