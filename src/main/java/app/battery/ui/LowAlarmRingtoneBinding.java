/*
 * Wraps the ringtone-choice screen's views. bind looks up every required child under a given root,
 * fails with a NullPointerException naming the first id not found, and then passes the views to
 * the constructor. The constructor also fills eight alias fields that point at the same view
 * objects as some of the id-named fields, so code reading either name works on one shared view.
 * getRoot returns the root layout for attaching. The variant field holds a layout number supplied
 * by whoever calls the constructor.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import me.melmera.batterymaster.R;

/**
 * Binding of fragment_setting_full_alarm_ringtone and fragment_setting_low_alarm_ringtone, which have
 * the same views (SettingFullAlarmRingtoneFragment, SettingLowAlarmRingtoneFragment).
 */
public final class LowAlarmRingtoneBinding {
    public final LinearLayoutCompat root;
    public final CardView alarmSettingWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final ImageView checkCustom;
    public final ImageView checkDefaultByApp;
    public final LinearLayoutCompat custom;
    public final LinearLayoutCompat defaultByApp;
    // img_back
    public final ImageView rowView;
    public final TextView labelSelectRingtone;
    public final LinearLayoutCompat settingItemRingtone;
    public final View statusBarBg;
    public final Toolbar toolbar;
    public final TextView tvBatteryMaster;
    public final TextView tvRingtoneName;
    // tv_setting
    public final TextView checkView;
    // the root again
    public final LinearLayoutCompat navBarContainer;
    // 0 for fragment_setting_full_alarm_ringtone, 1 for fragment_setting_low_alarm_ringtone
    public final int variant;

    // The views the ringtone option listeners show and hide, under the names they read them by:
    // the two checks, the select-ringtone label and the ringtone row (Low: RingtoneOptionClickListener,
    // Full: SettingAlarmRingtoneClickListener).
    public final ImageView defaultCheck;
    /**
     * customCheck is the select-ringtone label, not a check image, and ringtoneNameView is that
     * same label. customRow and changeRingtoneView are both the ringtone row.
     */
    public final TextView customCheck;
    public final LinearLayoutCompat customRow;
    public final ImageView customNameView;
    /**
     * defaultOptionView is the same object as defaultCheck and checkDefaultByApp. customOptionView
     * and customNameView are both checkCustom, so hiding the view through one name hides it under
     * all of them.
     */
    public final ImageView defaultOptionView;
    public final TextView ringtoneNameView;
    public final LinearLayoutCompat changeRingtoneView;
    public final ImageView customOptionView;

    /**
     * Takes the views in field order. The alias fields are not parameters but are copied from the
     * matching arguments, so they can never point at views other than their id-named fields.
     * navBarContainer is a separate parameter, so only bind guarantees it equals root.
     */
    public LowAlarmRingtoneBinding(LinearLayoutCompat root, CardView alarmSettingWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, ImageView checkCustom, ImageView checkDefaultByApp, LinearLayoutCompat custom, LinearLayoutCompat defaultByApp, ImageView rowView, TextView labelSelectRingtone, LinearLayoutCompat settingItemRingtone, View statusBarBg, Toolbar toolbar, TextView tvBatteryMaster, TextView tvRingtoneName, TextView checkView, LinearLayoutCompat navBarContainer, int variant) {
        this.root = root;
        this.alarmSettingWrapper = alarmSettingWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.checkCustom = checkCustom;
        this.checkDefaultByApp = checkDefaultByApp;
        this.custom = custom;
        this.defaultByApp = defaultByApp;
        this.rowView = rowView;
        this.labelSelectRingtone = labelSelectRingtone;
        this.settingItemRingtone = settingItemRingtone;
        this.statusBarBg = statusBarBg;
        this.toolbar = toolbar;
        this.tvBatteryMaster = tvBatteryMaster;
        this.tvRingtoneName = tvRingtoneName;
        this.checkView = checkView;
        this.navBarContainer = navBarContainer;
        this.variant = variant;
        // Each alias below is a second reference to one of the arguments. For example, changing
        // the text of customCheck changes labelSelectRingtone too.
        this.defaultCheck = checkDefaultByApp;
        this.customCheck = labelSelectRingtone;
        this.customRow = settingItemRingtone;
        this.customNameView = checkCustom;
        this.defaultOptionView = checkDefaultByApp;
        this.ringtoneNameView = labelSelectRingtone;
        this.changeRingtoneView = settingItemRingtone;
        this.customOptionView = checkCustom;
    }

    /**
     * Returns the root layout the binding was built from; this is the same object as
     * navBarContainer when the binding was built by bind.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Looks up each child by id with ViewBindings.findChildViewById, which searches only the views
     * under rootView, in a fixed order from alarm_setting_wrapper to tv_setting. The first lookup
     * that returns null ends the method with a NullPointerException whose message carries that
     * id's resource name; for example, the message ends in alarm_setting_wrapper if the card is
     * absent. Each result is assigned to its declared type without a check, so a view of another
     * type under a required id fails with a ClassCastException at that assignment.
     */
    public static LowAlarmRingtoneBinding bind(View rootView) {
        // id is reused for every lookup, so the error message always names the id that was just
        // tried.
        int id = R.id.alarm_setting_wrapper;
        CardView alarmSettingWrapper = ViewBindings.findChildViewById(rootView, id);
        if (alarmSettingWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.app_bar_line;
        View appBarLine = ViewBindings.findChildViewById(rootView, id);
        if (appBarLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.back;
        LinearLayoutCompat back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottom_line;
        View bottomLine = ViewBindings.findChildViewById(rootView, id);
        if (bottomLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.check_custom;
        ImageView checkCustom = ViewBindings.findChildViewById(rootView, id);
        if (checkCustom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.check_default_by_app;
        ImageView checkDefaultByApp = ViewBindings.findChildViewById(rootView, id);
        if (checkDefaultByApp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.custom;
        LinearLayoutCompat custom = ViewBindings.findChildViewById(rootView, id);
        if (custom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.default_by_app;
        LinearLayoutCompat defaultByApp = ViewBindings.findChildViewById(rootView, id);
        if (defaultByApp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // img_back is kept in the field rowView, and tv_setting below goes into checkView; the
        // fields keep these names although the ids differ.
        id = R.id.img_back;
        ImageView rowView = ViewBindings.findChildViewById(rootView, id);
        if (rowView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.label_select_ringtone;
        TextView labelSelectRingtone = ViewBindings.findChildViewById(rootView, id);
        if (labelSelectRingtone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.setting_item_ringtone;
        LinearLayoutCompat settingItemRingtone = ViewBindings.findChildViewById(rootView, id);
        if (settingItemRingtone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.status_bar_bg;
        View statusBarBg = ViewBindings.findChildViewById(rootView, id);
        if (statusBarBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_battery_master;
        TextView tvBatteryMaster = ViewBindings.findChildViewById(rootView, id);
        if (tvBatteryMaster == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ringtone_name;
        TextView tvRingtoneName = ViewBindings.findChildViewById(rootView, id);
        if (tvRingtoneName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_setting;
        TextView checkView = ViewBindings.findChildViewById(rootView, id);
        if (checkView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast runs only after every lookup has succeeded. A root of another type therefore
        // passes all the id checks and then fails here with a ClassCastException.
        LinearLayoutCompat root = (LinearLayoutCompat) rootView;
        // root is passed twice, as root and as navBarContainer. The variant argument is always 1,
        // the value the field comment gives for the low-alarm layout, so a binding marked 0 has to
        // be built with the constructor directly.
        return new LowAlarmRingtoneBinding(root, alarmSettingWrapper, appBarLine, back, bottomLine, checkCustom, checkDefaultByApp, custom, defaultByApp, rowView, labelSelectRingtone, settingItemRingtone, statusBarBg, toolbar, tvBatteryMaster, tvRingtoneName, checkView, root, 1);
    }
}
