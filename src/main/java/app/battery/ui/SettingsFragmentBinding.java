/*
 * Finds and holds the views of the inflated fragment_setting layout. inflate inflates without
 * attaching, adds the result to the parent when asked, then hands it to bind. bind runs find over
 * VIEW_IDS and MENU_ROW_IDS and passes both arrays to the private constructor. The constructor
 * reads the VIEW_IDS results by fixed position and casts each one to its field type. So the order
 * of VIEW_IDS must agree with the constructor's indexes, and the order of MENU_ROW_IDS decides
 * which slot of menuRows each row lands in.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import me.melmera.batterymaster.R;

/**
 * Binding of fragment_setting, the settings tab: one row per MainMenuClickListener kind, the
 * current value of nine settings, the overheating alert switch and the native ad.
 */
public final class SettingsFragmentBinding {
    /** The ids of the rows, indexed by the MainMenuClickListener kind each row opens. */
    private static final int[] MENU_ROW_IDS = {R.id.setting_full_alarm, R.id.setting_silent_mode,
            R.id.setting_do_not_disturb, R.id.setting_reset, R.id.setting_share, R.id.setting_rate,
            R.id.setting_turn_off, R.id.setting_appearance, R.id.setting_temperature, R.id.setting_indicator,
            R.id.setting_notification, R.id.setting_hibernation, R.id.setting_whitelist, R.id.setting_about,
            R.id.setting_language, R.id.setting_low_alarm};
    /**
     * Order matters here. The constructor reads views[0] as the status bar background, views[1] to
     * views[9] as the nine value texts, views[10] as the switch and views[11] as the ad template.
     * Inserting an id shifts every later field.
     */
    private static final int[] VIEW_IDS = {R.id.status_bar_bg, R.id.language_value, R.id.appearance_value,
            R.id.temperature_value, R.id.hibernation_value, R.id.whitelist_value, R.id.low_alarm_value,
            R.id.full_alarm_value, R.id.silent_mode_value, R.id.do_not_disturb_value, R.id.overheating_switch,
            R.id.ad_view};

    public final LinearLayout root;
    public final View statusBarBg;
    public final TextView languageValue;
    public final TextView appearanceValue;
    public final TextView temperatureValue;
    public final TextView hibernationValue;
    public final TextView whitelistValue;
    public final TextView lowAlarmValue;
    public final TextView fullAlarmValue;
    public final TextView silentModeValue;
    public final TextView doNotDisturbValue;
    public final SwitchCompat overheatingSwitch;
    public final TemplateView templateView;
    /** templateView, under the name SettingsObserver reads it by. */
    public final TemplateView adView;
    /** menuRows[kind] is the row that MainMenuClickListener of that kind handles. */
    public final View[] menuRows;

    /**
     * Each cast throws ClassCastException if the layout gives one of these ids a view of another
     * type; views always has one entry per VIEW_IDS id, since find throws rather than leave a gap.
     */
    private SettingsFragmentBinding(LinearLayout root, View[] views, View[] menuRows) {
        this.root = root;
        this.statusBarBg = views[0];
        this.languageValue = (TextView) views[1];
        this.appearanceValue = (TextView) views[2];
        this.temperatureValue = (TextView) views[3];
        this.hibernationValue = (TextView) views[4];
        this.whitelistValue = (TextView) views[5];
        this.lowAlarmValue = (TextView) views[6];
        this.fullAlarmValue = (TextView) views[7];
        this.silentModeValue = (TextView) views[8];
        this.doNotDisturbValue = (TextView) views[9];
        this.overheatingSwitch = (SwitchCompat) views[10];
        this.templateView = (TemplateView) views[11];
        // Both names hold the same object, so a change made through either one shows in the other.
        this.adView = this.templateView;
        this.menuRows = menuRows;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand gives the same tree as inflating attached.
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view the layout lacks. */
    public static SettingsFragmentBinding bind(View root) {
        // VIEW_IDS is searched first, so a layout that lacks views from both arrays reports one
        // from VIEW_IDS. root must be a LinearLayout, or the cast throws.
        return new SettingsFragmentBinding((LinearLayout) root, find(root, VIEW_IDS), find(root, MENU_ROW_IDS));
    }

    private static View[] find(View root, int[] ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the children of root for the id and yields null when no such view exists.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
