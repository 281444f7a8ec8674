/*
 * Holds the views of the alarm settings screen, set once by the constructor, with getRoot
 * returning the outer layout. Besides the id-named fields, it offers getters under the names the
 * alarm screens use. The Full and Low version of each getter returns the same field, so both
 * fragments reach the same view whichever getter they call. layoutIndex records a layout number
 * given by the caller, and no method here reads it.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_setting_full_alarm and fragment_setting_low_alarm, which have the same views
 * (SettingFullAlarmFragment, SettingLowAlarmFragment).
 */
public final class SettingLowAlarmBinding {
    /**
     * Returned by getRoot; contentRoot is a separate field, returned by getNavigationBarSpace.
     */
    public final LinearLayoutCompat rootLayout;
    public final ConstraintLayout actionBarWrapper;
    public final AppCompatSeekBar alarmLevel;
    public final MaterialCardView alarmSettingWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final SwitchCompat enable;
    // img_back
    public final ImageView alarmView;
    public final TextView labelAlarmSetting;
    public final LinearLayoutCompat lowAlarmEnable;
    public final LinearLayoutCompat settingItemDuration;
    public final LinearLayoutCompat settingItemRingtone;
    public final View settingItemRingtoneDivider;
    public final SwitchCompat soundEnable;
    public final View statusBarBg;
    public final Toolbar toolbar;
    public final TextView tvDurationOption;
    public final TextView tvLevel;
    public final TextView tvRingtoneName;
    // tv_setting
    public final TextView statusView;
    public final TextView tvTitle;
    public final SwitchCompat vibrationEnable;
    // the root again
    public final LinearLayoutCompat contentRoot;
    // 0 for fragment_setting_full_alarm, 1 for fragment_setting_low_alarm
    public final int layoutIndex;

    /**
     * Stores each argument in field order with no checks. rootLayout and contentRoot are separate
     * parameters, so they are the same view only if the caller passes it twice. enable,
     * soundEnable and vibrationEnable are all SwitchCompat, so swapping two of them compiles but
     * ties the wrong switch to a setting.
     */
    public SettingLowAlarmBinding(LinearLayoutCompat rootLayout, ConstraintLayout actionBarWrapper, AppCompatSeekBar alarmLevel, MaterialCardView alarmSettingWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, SwitchCompat enable, ImageView alarmView, TextView labelAlarmSetting, LinearLayoutCompat lowAlarmEnable, LinearLayoutCompat settingItemDuration, LinearLayoutCompat settingItemRingtone, View settingItemRingtoneDivider, SwitchCompat soundEnable, View statusBarBg, Toolbar toolbar, TextView tvDurationOption, TextView tvLevel, TextView tvRingtoneName, TextView statusView, TextView tvTitle, SwitchCompat vibrationEnable, LinearLayoutCompat contentRoot, int layoutIndex) {
        this.rootLayout = rootLayout;
        this.actionBarWrapper = actionBarWrapper;
        this.alarmLevel = alarmLevel;
        this.alarmSettingWrapper = alarmSettingWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.enable = enable;
        this.alarmView = alarmView;
        this.labelAlarmSetting = labelAlarmSetting;
        this.lowAlarmEnable = lowAlarmEnable;
        this.settingItemDuration = settingItemDuration;
        this.settingItemRingtone = settingItemRingtone;
        this.settingItemRingtoneDivider = settingItemRingtoneDivider;
        this.soundEnable = soundEnable;
        this.statusBarBg = statusBarBg;
        this.toolbar = toolbar;
        this.tvDurationOption = tvDurationOption;
        this.tvLevel = tvLevel;
        this.tvRingtoneName = tvRingtoneName;
        this.statusView = statusView;
        this.tvTitle = tvTitle;
        this.vibrationEnable = vibrationEnable;
        this.contentRoot = contentRoot;
        this.layoutIndex = layoutIndex;
    }

    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /*
     * The names the alarm screens and their switch listeners use for some of these views: the
     * alarm settings label and card shown with the alarm switch, the ringtone row and its divider
     * shown with the sound switch, the status-bar spacer and the view taking the navigation-bar
     * margin.
     */
    public TextView getFullAlarmOptions() {
        // Both this getter and getLowAlarmOptions return labelAlarmSetting, so the two names
        // cannot refer to different labels.
        return labelAlarmSetting;
    }

    public TextView getLowAlarmOptions() {
        return labelAlarmSetting;
    }

    /**
     * Both extra-options getters return alarmSettingWrapper, the card of alarm settings.
     */
    public MaterialCardView getFullAlarmExtraOptions() {
        return alarmSettingWrapper;
    }

    public MaterialCardView getLowAlarmExtraOptions() {
        return alarmSettingWrapper;
    }

    /**
     * getRingtoneOptions gives the ringtone row and getRingtoneExtraOptions gives its divider.
     * These are two separate views, so each needs its own visibility change.
     */
    public LinearLayoutCompat getRingtoneOptions() {
        return settingItemRingtone;
    }

    public View getRingtoneExtraOptions() {
        return settingItemRingtoneDivider;
    }

    /**
     * Returns statusBarBg under a container name; it is not the root layout.
     */
    public View getContainerLayout() {
        return statusBarBg;
    }

    /**
     * Returns contentRoot, which getRoot does not return; it equals rootLayout only when the
     * caller passed the same view for both.
     */
    public LinearLayoutCompat getNavigationBarSpace() {
        return contentRoot;
    }
}
