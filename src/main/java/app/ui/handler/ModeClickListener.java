/*
 * Handles a tap on one of several saver mode entries by building a confirmation dialog that
 * compares the device's current settings with that mode's fixed targets, or, for an unknown mode
 * number, by navigating to the custom saver mode screen. Each instance pairs one
 * SaverModeFragment2 with one mode number, and onClick switches on that number. Modes 0 to 2 query
 * SystemUtil row by row, color each differing row red, and decide whether the changes notice
 * appears. Mode 3 lists current values without comparing them. A dialog is shown only while the
 * fragment's activity exists and is not finishing.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;

import me.melmera.batterymaster.R;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import app.settings.NavigationActionsKt;
import app.settings.SystemUtil;

import app.battery.ui.SaverModeDialogBinding;

/**
 * Holds nothing besides the two final fields, so every tap builds a fresh Dialog and binding.
 * Nothing carries over from one tap to the next.
 */
public final class ModeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0, 1 and 2 open comparison dialogs with fixed targets, 3
     * opens a summary of current settings, and any other value navigates.
     */
    public final int mode;
    /**
     * Supplies the context, resources, appSharedPref preferences and numberFormat used by every
     * branch; its attach state decides whether anything is built or shown.
     */
    public final SaverModeFragment2 fragment;

    /**
     * The fragment comes first and the mode number second, the reverse of the field order.
     */
    public ModeClickListener(SaverModeFragment2 miscSettingFragment, int i) {
        this.mode = i;
        this.fragment = miscSettingFragment;
    }

    /**
     * Runs on the main thread for each tap. Each case ends with its own return, so control never
     * falls through into the next case.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // General mode targets automatic brightness, a 45-second timeout, mobile data on, and
            // the flag, auto sync, Wi-Fi and NFC off.
            case 0:
                SaverModeFragment2 host = this.fragment;
                int defaultModeId = SaverModeFragment2.DEFAULT_MODE_ID;
                // getContext returns null once the fragment is detached, and then the tap is
                // ignored without building anything.
                Context context = host.getContext();
                if (context != null) {
                    Dialog dialog = new Dialog(context);
                    SaverModeDialogBinding saverModeDialogBinding = SaverModeDialogBinding.inflate(LayoutInflater.from(context));
                    // The binding's root card becomes the dialog's whole content view.
                    dialog.setContentView((MaterialCardView) saverModeDialogBinding.root);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A transparent ColorDrawable lets only the card draw; the inset drawable
                        // set below replaces this background.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window spans the
                        // screen width and its height follows the rows.
                        window2.setLayout(-1, -2);
                    }
                    ColorDrawable dw = new ColorDrawable(0);
                    Resources resources = host.getResources();
                    // Unit 1 is dp: 30 dp times the display density, e.g. 60 px at density 2.0,
                    // then truncated by the int cast.
                    int dpSides = (int) TypedValue.applyDimension(1, 30.0f, resources.getDisplayMetrics());
                    Resources resources2 = host.getResources();
                    // Insets of 30 dp on the left and right and 0 on the top and bottom keep the
                    // full-width window off the screen edges while it stays transparent.
                    InsetDrawable inset = new InsetDrawable(dw, dpSides, 0, (int) TypedValue.applyDimension(1, 30.0f, resources2.getDisplayMetrics()), 0);
                    Window window3 = dialog.getWindow();
                    if (window3 != null) {
                        window3.setBackgroundDrawable(inset);
                    }
                    // True on API level 23 or later. It decides whether the data row can appear at
                    // all, and it picks getColor(int, Theme), which only exists from that level,
                    // over the one-argument form.
                    boolean isLollipopPlus = Build.VERSION.SDK_INT >= 23;
                    LinearLayout nestedDataTermLayout = (LinearLayout) saverModeDialogBinding.layoutData;
                    // Visibility 0 is VISIBLE and 8 is GONE. Below level 23 the data row never
                    // shows, and the data check further down may still hide it.
                    nestedDataTermLayout.setVisibility(isLollipopPlus ? 0 : 8);
                    SharedPreferences sharedPreferences = host.appSharedPref;
                    // The saved mode defaults to SAVER_MODE_CUSTOM, so with nothing stored this
                    // general dialog never counts as current. When it is current, the notice
                    // starts hidden and comes back only if a setting has drifted.
                    if ("SAVER_MODE_GENERAL".equals(sharedPreferences.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM"))) {
                        ((LinearLayout) saverModeDialogBinding.layoutChanges).setVisibility(8);
                    }
                    ((AppCompatButton) saverModeDialogBinding.buttonDismiss).setOnClickListener(new DismissDialogClickListener(dialog, 5));
                    ((AppCompatButton) saverModeDialogBinding.buttonConfirm).setOnClickListener(new MultiDialogClickListener(host, dialog));
                    // Set whenever applying this mode would change a current setting
                    boolean hasChanges;
                    // The context is re-read here. If it is null, hasChanges starts false and the
                    // brightness, timeout and data rows keep their layout colors, though the flag
                    // and auto sync checks can still set it.
                    Context context2 = host.getContext();
                    if (context2 == null) {
                        hasChanges = false;
                    } else {
                        // Any brightness mode other than 1, the mode this dialog labels auto,
                        // counts as a change. Every color lookup passes a null theme when the
                        // two-argument getColor is chosen.
                        if (SystemUtil.INSTANCE.getBrightnessMode(context2) != 1) {
                            ((TextView) saverModeDialogBinding.textBrightness).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text_red, null) : host.getResources().getColor(R.color.color_text_red));
                            hasChanges = true;
                        } else {
                            ((TextView) saverModeDialogBinding.textBrightness).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text, null) : host.getResources().getColor(R.color.color_text));
                            // hasChanges is assigned on both branches here, so it has a value
                            // before the later checks, which only ever set it to true.
                            hasChanges = false;
                        }
                        // The timeout is compared in milliseconds. 45000 ms matches the 45-second
                        // label set below, while e.g. 30000 ms marks the row red.
                        if (SystemUtil.INSTANCE.getScreenTimeout(context2) != 45000) {
                            ((TextView) saverModeDialogBinding.textTimeout).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text_red, null) : host.getResources().getColor(R.color.color_text_red));
                            hasChanges = true;
                        } else {
                            ((TextView) saverModeDialogBinding.textTimeout).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text, null) : host.getResources().getColor(R.color.color_text));
                        }
                        // Runs only on API level 23 or later, which is why the two-argument
                        // getColor is called directly inside.
                        if (isLollipopPlus) {
                            // State 0 is a change shown as will_be_on, state 1 already matches,
                            // and any other value hides the whole data row.
                            if (SystemUtil.INSTANCE.getDataState(context2) == 0) {
                                ((TextView) saverModeDialogBinding.textData).setText(host.getResources().getString(R.string.will_be_on));
                                ((TextView) saverModeDialogBinding.textData).setTextColor(host.getResources().getColor(R.color.color_text_red, null));
                                hasChanges = true;
                            } else if (SystemUtil.INSTANCE.getDataState(context2) == 1) {
                                ((TextView) saverModeDialogBinding.textData).setText(host.getResources().getString(R.string.on));
                                ((TextView) saverModeDialogBinding.textData).setTextColor(host.getResources().getColor(R.color.color_text, null));
                            } else {
                                nestedDataTermLayout.setVisibility(8);
                            }
                        }
                    }
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, unlike the null-checked getContext calls around it. An enabled
                    // flag is always reported as will_be_off in red.
                    if (SystemUtil.INSTANCE.isFlagEnabled(host.requireContext())) {
                        ((TextView) saverModeDialogBinding.textFlag).setText(host.getResources().getString(R.string.will_be_off));
                        ((TextView) saverModeDialogBinding.textFlag).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text_red, null) : host.getResources().getColor(R.color.color_text_red));
                        hasChanges = true;
                    } else {
                        ((TextView) saverModeDialogBinding.textFlag).setText(host.getResources().getString(R.string.off));
                        ((TextView) saverModeDialogBinding.textFlag).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text, null) : host.getResources().getColor(R.color.color_text));
                    }
                    // Takes no context. Enabled auto sync is reported as will_be_off and counts as
                    // a change.
                    if (SystemUtil.INSTANCE.isAutoSyncEnabled()) {
                        ((TextView) saverModeDialogBinding.textAutoSync).setText(host.getResources().getString(R.string.will_be_off));
                        ((TextView) saverModeDialogBinding.textAutoSync).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text_red, null) : host.getResources().getColor(R.color.color_text_red));
                        hasChanges = true;
                    } else {
                        ((TextView) saverModeDialogBinding.textAutoSync).setText(host.getResources().getString(R.string.off));
                        ((TextView) saverModeDialogBinding.textAutoSync).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text, null) : host.getResources().getColor(R.color.color_text));
                    }
                    // The Wi-Fi and NFC rows are checked only when a context is available;
                    // otherwise they keep their layout text and color.
                    Context context3 = host.getContext();
                    if (context3 != null) {
                        // Every Wi-Fi state except 0 is treated as on, so any nonzero value is
                        // marked for switching off.
                        if (SystemUtil.INSTANCE.getWifiState(context3) != 0) {
                            ((TextView) saverModeDialogBinding.textWifi).setText(host.getResources().getString(R.string.will_be_off));
                            ((TextView) saverModeDialogBinding.textWifi).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text_red, null) : host.getResources().getColor(R.color.color_text_red));
                            hasChanges = true;
                        } else {
                            ((TextView) saverModeDialogBinding.textWifi).setText(host.getResources().getString(R.string.off));
                            ((TextView) saverModeDialogBinding.textWifi).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text, null) : host.getResources().getColor(R.color.color_text));
                        }
                        // NFC state 1 is a change, 0 already matches, and any other value hides
                        // the NFC row rather than labeling it.
                        if (SystemUtil.INSTANCE.getNfcState(context3) == 1) {
                            ((TextView) saverModeDialogBinding.textNfc).setText(host.getResources().getString(R.string.will_be_off));
                            ((TextView) saverModeDialogBinding.textNfc).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text_red, null) : host.getResources().getColor(R.color.color_text_red));
                            hasChanges = true;
                        } else if (SystemUtil.INSTANCE.getNfcState(context3) == 0) {
                            ((TextView) saverModeDialogBinding.textNfc).setText(host.getResources().getString(R.string.off));
                            ((TextView) saverModeDialogBinding.textNfc).setTextColor(isLollipopPlus ? host.getResources().getColor(R.color.color_text, null) : host.getResources().getColor(R.color.color_text));
                        } else {
                            ((LinearLayout) saverModeDialogBinding.layoutNfc).setVisibility(8);
                        }
                    }
                    // Only ever shows the notice. Together with the earlier hide, a current mode
                    // whose settings all match shows nothing, and one whose settings drifted shows
                    // the notice again.
                    if (hasChanges) {
                        ((LinearLayout) saverModeDialogBinding.layoutChanges).setVisibility(0);
                    }
                    ((TextView) saverModeDialogBinding.textBrightness).setText(host.getResources().getString(R.string.auto));
                    ((TextView) saverModeDialogBinding.textTimeout).setText(host.numberFormat.format(45L) + " " + host.getResources().getQuantityString(R.plurals.second, 45));
                    ((TextView) saverModeDialogBinding.textData).setText(host.getResources().getString(R.string.on));
                    ((TextView) saverModeDialogBinding.textModeName).setText(host.getResources().getString(R.string.general));
                    // The target labels written just above change only text, so the colors picked
                    // by the checks stay. Showing is skipped when the activity is gone or
                    // finishing, so no window is added to an activity that is closing.
                    Activity it = host.getActivity();
                    if (it != null && !it.isFinishing()) {
                        dialog.show();
                    }
                }
                return;
            // Power saving mode targets manual brightness at 35, a 30-second timeout, and mobile
            // data, the flag, auto sync, Wi-Fi and NFC all off.
            case 1:
                SaverModeFragment2 host2 = this.fragment;
                int defaultModeId2 = SaverModeFragment2.DEFAULT_MODE_ID;
                Context context4 = host2.getContext();
                // Unlike case 0, the context is read once and reused for every check below. Wi-Fi
                // and NFC are therefore always evaluated once the dialog is built.
                if (context4 != null) {
                    Dialog dialog2 = new Dialog(context4);
                    SaverModeDialogBinding saverModeDialogBinding2 = SaverModeDialogBinding.inflate(LayoutInflater.from(context4));
                    dialog2.setContentView((MaterialCardView) saverModeDialogBinding2.root);
                    Window window4 = dialog2.getWindow();
                    if (window4 != null) {
                        window4.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Window window5 = dialog2.getWindow();
                    if (window5 != null) {
                        // MATCH_PARENT by WRAP_CONTENT, as in case 0.
                        window5.setLayout(-1, -2);
                    }
                    ColorDrawable dw2 = new ColorDrawable(0);
                    Resources resources3 = host2.getResources();
                    int dpSides2 = (int) TypedValue.applyDimension(1, 30.0f, resources3.getDisplayMetrics());
                    Resources resources4 = host2.getResources();
                    // The same 30 dp side insets as the general dialog.
                    InsetDrawable inset2 = new InsetDrawable(dw2, dpSides2, 0, (int) TypedValue.applyDimension(1, 30.0f, resources4.getDisplayMetrics()), 0);
                    Window window6 = dialog2.getWindow();
                    if (window6 != null) {
                        window6.setBackgroundDrawable(inset2);
                    }
                    // Gates the data row and the getColor overload exactly as in case 0.
                    boolean isLollipopPlus2 = Build.VERSION.SDK_INT >= 23;
                    LinearLayout nestedDataTermLayout2 = (LinearLayout) saverModeDialogBinding2.layoutData;
                    nestedDataTermLayout2.setVisibility(isLollipopPlus2 ? 0 : 8);
                    SharedPreferences sharedPreferences2 = host2.appSharedPref;
                    // The notice starts hidden only when SAVER_MODE_POWER_SAVING is the saved
                    // mode.
                    if ("SAVER_MODE_POWER_SAVING".equals(sharedPreferences2.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM"))) {
                        ((LinearLayout) saverModeDialogBinding2.layoutChanges).setVisibility(8);
                    }
                    ((AppCompatButton) saverModeDialogBinding2.buttonDismiss).setOnClickListener(new DismissDialogClickListener(dialog2, 7));
                    ((AppCompatButton) saverModeDialogBinding2.buttonConfirm).setOnClickListener(new SaverModeClickListener(context4, host2, dialog2, 1));
                    // Assigned on both brightness branches below before any later check can only
                    // raise it to true.
                    boolean hasChanges2;
                    // Matches only when the mode is 0 and getBrightness returns exactly 35.
                    // Automatic mode, or a manual level such as 36, counts as a change. The label
                    // below shows that same number with a percent sign.
                    if (SystemUtil.INSTANCE.getBrightnessMode(context4) == 0 && SystemUtil.INSTANCE.getBrightness(context4) == 35) {
                        ((TextView) saverModeDialogBinding2.textBrightness).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text, null) : host2.getResources().getColor(R.color.color_text));
                        hasChanges2 = false;
                    } else {
                        ((TextView) saverModeDialogBinding2.textBrightness).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text_red, null) : host2.getResources().getColor(R.color.color_text_red));
                        hasChanges2 = true;
                    }
                    // 30000 ms is the 30-second target shown in the timeout label.
                    if (SystemUtil.INSTANCE.getScreenTimeout(context4) != 30000) {
                        ((TextView) saverModeDialogBinding2.textTimeout).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text_red, null) : host2.getResources().getColor(R.color.color_text_red));
                        hasChanges2 = true;
                    } else {
                        ((TextView) saverModeDialogBinding2.textTimeout).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text, null) : host2.getResources().getColor(R.color.color_text));
                    }
                    if (isLollipopPlus2) {
                        // Here data state 1 is the change, shown as will_be_off. State 0 already
                        // matches, and any other value hides the data row.
                        if (SystemUtil.INSTANCE.getDataState(context4) == 1) {
                            ((TextView) saverModeDialogBinding2.textData).setText(host2.getResources().getString(R.string.will_be_off));
                            ((TextView) saverModeDialogBinding2.textData).setTextColor(host2.getResources().getColor(R.color.color_text_red, null));
                            hasChanges2 = true;
                        } else if (SystemUtil.INSTANCE.getDataState(context4) == 0) {
                            ((TextView) saverModeDialogBinding2.textData).setText(host2.getResources().getString(R.string.off));
                            ((TextView) saverModeDialogBinding2.textData).setTextColor(host2.getResources().getColor(R.color.color_text, null));
                        } else {
                            nestedDataTermLayout2.setVisibility(8);
                        }
                    }
                    // An enabled flag is a change for this mode too, shown as will_be_off.
                    if (SystemUtil.INSTANCE.isFlagEnabled(host2.requireContext())) {
                        ((TextView) saverModeDialogBinding2.textFlag).setText(host2.getResources().getString(R.string.will_be_off));
                        ((TextView) saverModeDialogBinding2.textFlag).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text_red, null) : host2.getResources().getColor(R.color.color_text_red));
                        hasChanges2 = true;
                    } else {
                        ((TextView) saverModeDialogBinding2.textFlag).setText(host2.getResources().getString(R.string.off));
                        ((TextView) saverModeDialogBinding2.textFlag).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text, null) : host2.getResources().getColor(R.color.color_text));
                    }
                    // Enabled auto sync is marked red and counts as a change.
                    if (SystemUtil.INSTANCE.isAutoSyncEnabled()) {
                        ((TextView) saverModeDialogBinding2.textAutoSync).setText(host2.getResources().getString(R.string.will_be_off));
                        ((TextView) saverModeDialogBinding2.textAutoSync).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text_red, null) : host2.getResources().getColor(R.color.color_text_red));
                        hasChanges2 = true;
                    } else {
                        ((TextView) saverModeDialogBinding2.textAutoSync).setText(host2.getResources().getString(R.string.off));
                        ((TextView) saverModeDialogBinding2.textAutoSync).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text, null) : host2.getResources().getColor(R.color.color_text));
                    }
                    // Any nonzero Wi-Fi state counts as on and is marked for switching off.
                    if (SystemUtil.INSTANCE.getWifiState(context4) != 0) {
                        ((TextView) saverModeDialogBinding2.textWifi).setText(host2.getResources().getString(R.string.will_be_off));
                        ((TextView) saverModeDialogBinding2.textWifi).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text_red, null) : host2.getResources().getColor(R.color.color_text_red));
                        hasChanges2 = true;
                    } else {
                        ((TextView) saverModeDialogBinding2.textWifi).setText(host2.getResources().getString(R.string.off));
                        ((TextView) saverModeDialogBinding2.textWifi).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text, null) : host2.getResources().getColor(R.color.color_text));
                    }
                    // State 1 is a change, 0 matches, and other values hide the NFC row, as in
                    // case 0.
                    if (SystemUtil.INSTANCE.getNfcState(context4) == 1) {
                        ((TextView) saverModeDialogBinding2.textNfc).setText(host2.getResources().getString(R.string.will_be_off));
                        ((TextView) saverModeDialogBinding2.textNfc).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text_red, null) : host2.getResources().getColor(R.color.color_text_red));
                        hasChanges2 = true;
                    } else if (SystemUtil.INSTANCE.getNfcState(context4) == 0) {
                        ((TextView) saverModeDialogBinding2.textNfc).setText(host2.getResources().getString(R.string.off));
                        ((TextView) saverModeDialogBinding2.textNfc).setTextColor(isLollipopPlus2 ? host2.getResources().getColor(R.color.color_text, null) : host2.getResources().getColor(R.color.color_text));
                    } else {
                        ((LinearLayout) saverModeDialogBinding2.layoutNfc).setVisibility(8);
                    }
                    // Reveals the notice whenever any row above differed, even if this mode is the
                    // saved one.
                    if (hasChanges2) {
                        ((LinearLayout) saverModeDialogBinding2.layoutChanges).setVisibility(0);
                    }
                    ((TextView) saverModeDialogBinding2.textBrightness).setText(host2.numberFormat.format(35L) + "%");
                    ((TextView) saverModeDialogBinding2.textTimeout).setText(host2.numberFormat.format(30L) + " " + host2.getResources().getQuantityString(R.plurals.second, 30));
                    ((TextView) saverModeDialogBinding2.textModeName).setText(host2.getResources().getString(R.string.power_saving));
                    // The same guard as case 0. A finishing or missing activity leaves the dialog
                    // unshown.
                    Activity it2 = host2.getActivity();
                    if (it2 != null && !it2.isFinishing()) {
                        dialog2.show();
                    }
                }
                return;
            // Super saving mode targets manual brightness at 20, a 15-second timeout, and every
            // other row off. Its confirm listener gets 0 where power saving passes 1.
            case 2:
                SaverModeFragment2 host3 = this.fragment;
                int defaultModeId3 = SaverModeFragment2.DEFAULT_MODE_ID;
                Context context5 = host3.getContext();
                // A detached fragment yields no context, and the tap is ignored.
                if (context5 != null) {
                    Dialog dialog3 = new Dialog(context5);
                    SaverModeDialogBinding aboutBinding = SaverModeDialogBinding.inflate(LayoutInflater.from(context5));
                    dialog3.setContentView((MaterialCardView) aboutBinding.root);
                    Window window7 = dialog3.getWindow();
                    if (window7 != null) {
                        window7.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Window window8 = dialog3.getWindow();
                    if (window8 != null) {
                        window8.setLayout(-1, -2);
                    }
                    ColorDrawable dw3 = new ColorDrawable(0);
                    Resources resources5 = host3.getResources();
                    int dpSides3 = (int) TypedValue.applyDimension(1, 30.0f, resources5.getDisplayMetrics());
                    Resources resources6 = host3.getResources();
                    // The 30 dp left and right insets match the other dialogs.
                    InsetDrawable inset3 = new InsetDrawable(dw3, dpSides3, 0, (int) TypedValue.applyDimension(1, 30.0f, resources6.getDisplayMetrics()), 0);
                    Window window9 = dialog3.getWindow();
                    if (window9 != null) {
                        window9.setBackgroundDrawable(inset3);
                    }
                    boolean isLollipopPlus3 = Build.VERSION.SDK_INT >= 23;
                    LinearLayout nestedDataTermLayout3 = (LinearLayout) aboutBinding.layoutData;
                    nestedDataTermLayout3.setVisibility(isLollipopPlus3 ? 0 : 8);
                    SharedPreferences sharedPreferences3 = host3.appSharedPref;
                    // The notice starts hidden only when SAVER_MODE_SUPER_SAVING is saved.
                    if ("SAVER_MODE_SUPER_SAVING".equals(sharedPreferences3.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM"))) {
                        ((LinearLayout) aboutBinding.layoutChanges).setVisibility(8);
                    }
                    ((AppCompatButton) aboutBinding.buttonDismiss).setOnClickListener(new DismissDialogClickListener(dialog3, 6));
                    ((AppCompatButton) aboutBinding.buttonConfirm).setOnClickListener(new SaverModeClickListener(context5, host3, dialog3, 0));
                    boolean hasChanges3;
                    // Matches only for mode 0 with a raw brightness of exactly 20; e.g. mode 0
                    // with 35 is a change.
                    if (SystemUtil.INSTANCE.getBrightnessMode(context5) == 0 && SystemUtil.INSTANCE.getBrightness(context5) == 20) {
                        ((TextView) aboutBinding.textBrightness).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text, null) : host3.getResources().getColor(R.color.color_text));
                        hasChanges3 = false;
                    } else {
                        ((TextView) aboutBinding.textBrightness).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text_red, null) : host3.getResources().getColor(R.color.color_text_red));
                        hasChanges3 = true;
                    }
                    // 15000 ms equals the 15-second target, and any other timeout turns the row
                    // red.
                    if (SystemUtil.INSTANCE.getScreenTimeout(context5) != 15000) {
                        ((TextView) aboutBinding.textTimeout).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text_red, null) : host3.getResources().getColor(R.color.color_text_red));
                        hasChanges3 = true;
                    } else {
                        ((TextView) aboutBinding.textTimeout).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text, null) : host3.getResources().getColor(R.color.color_text));
                    }
                    if (isLollipopPlus3) {
                        // State 1 becomes will_be_off, 0 matches, and other values hide the data
                        // row.
                        if (SystemUtil.INSTANCE.getDataState(context5) == 1) {
                            ((TextView) aboutBinding.textData).setText(host3.getResources().getString(R.string.will_be_off));
                            ((TextView) aboutBinding.textData).setTextColor(host3.getResources().getColor(R.color.color_text_red, null));
                            hasChanges3 = true;
                        } else if (SystemUtil.INSTANCE.getDataState(context5) == 0) {
                            ((TextView) aboutBinding.textData).setText(host3.getResources().getString(R.string.off));
                            ((TextView) aboutBinding.textData).setTextColor(host3.getResources().getColor(R.color.color_text, null));
                        } else {
                            nestedDataTermLayout3.setVisibility(8);
                        }
                    }
                    // Throws if the fragment has become detached since the context check above.
                    if (SystemUtil.INSTANCE.isFlagEnabled(host3.requireContext())) {
                        ((TextView) aboutBinding.textFlag).setText(host3.getResources().getString(R.string.will_be_off));
                        ((TextView) aboutBinding.textFlag).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text_red, null) : host3.getResources().getColor(R.color.color_text_red));
                        hasChanges3 = true;
                    } else {
                        ((TextView) aboutBinding.textFlag).setText(host3.getResources().getString(R.string.off));
                        ((TextView) aboutBinding.textFlag).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text, null) : host3.getResources().getColor(R.color.color_text));
                    }
                    if (SystemUtil.INSTANCE.isAutoSyncEnabled()) {
                        ((TextView) aboutBinding.textAutoSync).setText(host3.getResources().getString(R.string.will_be_off));
                        ((TextView) aboutBinding.textAutoSync).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text_red, null) : host3.getResources().getColor(R.color.color_text_red));
                        hasChanges3 = true;
                    } else {
                        ((TextView) aboutBinding.textAutoSync).setText(host3.getResources().getString(R.string.off));
                        ((TextView) aboutBinding.textAutoSync).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text, null) : host3.getResources().getColor(R.color.color_text));
                    }
                    // Any nonzero Wi-Fi state is reported as will_be_off.
                    if (SystemUtil.INSTANCE.getWifiState(context5) != 0) {
                        ((TextView) aboutBinding.textWifi).setText(host3.getResources().getString(R.string.will_be_off));
                        ((TextView) aboutBinding.textWifi).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text_red, null) : host3.getResources().getColor(R.color.color_text_red));
                        hasChanges3 = true;
                    } else {
                        ((TextView) aboutBinding.textWifi).setText(host3.getResources().getString(R.string.off));
                        ((TextView) aboutBinding.textWifi).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text, null) : host3.getResources().getColor(R.color.color_text));
                    }
                    // NFC follows the same three-way rule as the other fixed modes.
                    if (SystemUtil.INSTANCE.getNfcState(context5) == 1) {
                        ((TextView) aboutBinding.textNfc).setText(host3.getResources().getString(R.string.will_be_off));
                        ((TextView) aboutBinding.textNfc).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text_red, null) : host3.getResources().getColor(R.color.color_text_red));
                        hasChanges3 = true;
                    } else if (SystemUtil.INSTANCE.getNfcState(context5) == 0) {
                        ((TextView) aboutBinding.textNfc).setText(host3.getResources().getString(R.string.off));
                        ((TextView) aboutBinding.textNfc).setTextColor(isLollipopPlus3 ? host3.getResources().getColor(R.color.color_text, null) : host3.getResources().getColor(R.color.color_text));
                    } else {
                        ((LinearLayout) aboutBinding.layoutNfc).setVisibility(8);
                    }
                    // Any single differing row is enough to show the notice.
                    if (hasChanges3) {
                        ((LinearLayout) aboutBinding.layoutChanges).setVisibility(0);
                    }
                    ((TextView) aboutBinding.textBrightness).setText(host3.numberFormat.format(20L) + "%");
                    ((TextView) aboutBinding.textTimeout).setText(host3.numberFormat.format(15L) + " " + host3.getResources().getQuantityString(R.plurals.second, 15));
                    ((TextView) aboutBinding.textModeName).setText(host3.getResources().getString(R.string.super_saving));
                    // The dialog appears only while its activity is alive and not finishing.
                    Activity it3 = host3.getActivity();
                    if (it3 != null && !it3.isFinishing()) {
                        dialog3.show();
                    }
                }
                return;
            // Custom mode compares nothing. The rows show current device values in their layout
            // colors, and confirm goes to CustomModeClickListener.
            case 3:
                SaverModeFragment2 host4 = this.fragment;
                int defaultModeId4 = SaverModeFragment2.DEFAULT_MODE_ID;
                Context context6 = host4.getContext();
                if (context6 != null) {
                    Dialog dialog4 = new Dialog(context6);
                    SaverModeDialogBinding saverModeDialogBinding3 = SaverModeDialogBinding.inflate(LayoutInflater.from(context6));
                    dialog4.setContentView((MaterialCardView) saverModeDialogBinding3.root);
                    Window window10 = dialog4.getWindow();
                    if (window10 != null) {
                        window10.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    Window window11 = dialog4.getWindow();
                    if (window11 != null) {
                        window11.setLayout(-1, -2);
                    }
                    ColorDrawable dw4 = new ColorDrawable(0);
                    Resources resources7 = host4.getResources();
                    int dpSides4 = (int) TypedValue.applyDimension(1, 30.0f, resources7.getDisplayMetrics());
                    Resources resources8 = host4.getResources();
                    InsetDrawable inset4 = new InsetDrawable(dw4, dpSides4, 0, (int) TypedValue.applyDimension(1, 30.0f, resources8.getDisplayMetrics()), 0);
                    Window window12 = dialog4.getWindow();
                    if (window12 != null) {
                        window12.setBackgroundDrawable(inset4);
                    }
                    LinearLayout linearLayout = (LinearLayout) saverModeDialogBinding3.layoutData;
                    // The data row is visible only on API level 23 or later. The data check below
                    // may hide it again.
                    linearLayout.setVisibility(Build.VERSION.SDK_INT >= 23 ? 0 : 8);
                    SharedPreferences sharedPreferences4 = host4.appSharedPref;
                    // With nothing stored, the default SAVER_MODE_CUSTOM matches, so the notice is
                    // hidden. This branch never shows it.
                    if ("SAVER_MODE_CUSTOM".equals(sharedPreferences4.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM"))) {
                        ((LinearLayout) saverModeDialogBinding3.layoutChanges).setVisibility(8);
                    }
                    ((AppCompatButton) saverModeDialogBinding3.buttonDismiss).setOnClickListener(new DismissDialogClickListener(dialog4, 4));
                    ((AppCompatButton) saverModeDialogBinding3.buttonConfirm).setOnClickListener(new CustomModeClickListener(host4, dialog4));
                    ((TextView) saverModeDialogBinding3.textModeName).setText(host4.getResources().getString(R.string.custom_mode));
                    // Mode 1 reads auto and mode 0 reads a percentage; e.g. a raw value of 128
                    // gives 128 / 255 * 100 = 50.2, which rint rounds to 50%. Any other mode
                    // leaves the layout text.
                    int mode = SystemUtil.INSTANCE.getBrightnessMode(context6);
                    if (mode != 0) {
                        if (mode == 1) {
                            ((TextView) saverModeDialogBinding3.textBrightness).setText(host4.getResources().getString(R.string.auto));
                        }
                    } else {
                        // Brightness is stored as 0..255, shown as a percentage
                        ((TextView) saverModeDialogBinding3.textBrightness).setText(host4.numberFormat.format(Integer.valueOf((int) (float) Math.rint(SystemUtil.INSTANCE.getBrightness(context6) / 255.0f * 100))) + "%");
                    }
                    // formatTimeout builds the timeout text from the raw value, so no plural
                    // resource is used here, unlike the fixed-mode labels.
                    SystemUtil systemUtil = SystemUtil.INSTANCE;
                    ((TextView) saverModeDialogBinding3.textTimeout).setText(systemUtil.formatTimeout(context6, systemUtil.getScreenTimeout(context6)));
                    // State 1 reads on, 0 reads off, and any other value hides the data row. Below
                    // level 23 the row is already hidden.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (systemUtil.getDataState(context6) == 1) {
                            ((TextView) saverModeDialogBinding3.textData).setText(host4.getResources().getString(R.string.on));
                        } else if (systemUtil.getDataState(context6) != 0) {
                            ((LinearLayout) saverModeDialogBinding3.layoutData).setVisibility(8);
                        } else {
                            ((TextView) saverModeDialogBinding3.textData).setText(host4.getResources().getString(R.string.off));
                        }
                    }
                    SystemUtil systemUtil2 = SystemUtil.INSTANCE;
                    // Shows the flag's current state as on or off, with no change coloring.
                    if (systemUtil2.isFlagEnabled(host4.requireContext())) {
                        ((TextView) saverModeDialogBinding3.textFlag).setText(host4.getResources().getString(R.string.on));
                    } else {
                        ((TextView) saverModeDialogBinding3.textFlag).setText(host4.getResources().getString(R.string.off));
                    }
                    // Auto sync is reported as it is, with no change coloring.
                    if (systemUtil2.isAutoSyncEnabled()) {
                        ((TextView) saverModeDialogBinding3.textAutoSync).setText(host4.getResources().getString(R.string.on));
                    } else {
                        ((TextView) saverModeDialogBinding3.textAutoSync).setText(host4.getResources().getString(R.string.off));
                    }
                    // Only state 1 reads on. 0 and any other value read off.
                    if (systemUtil2.getWifiState(context6) == 1) {
                        ((TextView) saverModeDialogBinding3.textWifi).setText(host4.getResources().getString(R.string.on));
                    } else {
                        ((TextView) saverModeDialogBinding3.textWifi).setText(host4.getResources().getString(R.string.off));
                    }
                    // Only state 1 reads on. Unlike the fixed modes, the NFC row is never hidden
                    // here.
                    if (systemUtil2.getNfcState(context6) == 1) {
                        ((TextView) saverModeDialogBinding3.textNfc).setText(host4.getResources().getString(R.string.on));
                    } else {
                        ((TextView) saverModeDialogBinding3.textNfc).setText(host4.getResources().getString(R.string.off));
                    }
                    // Skipped while the activity is missing or finishing, like the other dialogs.
                    Activity it4 = host4.getActivity();
                    if (it4 != null && !it4.isFinishing()) {
                        dialog4.show();
                    }
                }
                return;
            // Any mode outside 0 to 3 navigates instead of opening a dialog.
            default:
                Fragment fragment = this.fragment;
                int defaultModeId5 = SaverModeFragment2.DEFAULT_MODE_ID;
                // Navigation runs only while the fragment is attached and visible, so taps that
                // reach a detached or hidden fragment do nothing.
                if (!fragment.isAdded() || !fragment.isVisible()) {
                    return;
                }
                try {
                    // findNavController searches the tapped view and its parents for a
                    // NavController and throws IllegalStateException when none is set. navigateTo
                    // then performs the action to the custom saver mode destination.
                    NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_customSaverModeFragment));
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
