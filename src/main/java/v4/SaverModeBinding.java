/*
 * Holds one reference per view of an inflated layout, so callers reach each view through a field
 * instead of repeated lookups. The constructor only assigns each argument to the public final
 * field of the same name, so the fields never change after construction and hold whatever was
 * passed, null included. getRoot returns the same LinearLayout as the root field.
 */
package v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding of fragment_mode, the saver mode page (SaverModeFragment2): the four mode cards with
 * their radio icons, the edit button and the native ad.
 */
public final class SaverModeBinding {
    public final LinearLayout root;
    public final TemplateView templateView;
    public final View appBarLine;
    /**
     * Each mode card is paired with its radio icon field: customMode with customRadioBtn, general
     * with generalRadioBtn, powerSaving with powerSavingRadioBtn and superSaving with
     * superSavingRadioBtn.
     */
    public final LinearLayoutCompat customMode;
    public final ImageView customRadioBtn;
    public final AppCompatImageButton editBtn;
    public final LinearLayoutCompat general;
    public final ImageView generalRadioBtn;
    public final LinearLayoutCompat powerSaving;
    public final ImageView powerSavingRadioBtn;
    public final ScrollView settingWrapper;
    public final View statusBarBg;
    public final LinearLayoutCompat superSaving;
    public final ImageView superSavingRadioBtn;
    public final Toolbar toolbar;
    public final TextView tvBatteryMaster;

    /**
     * Arguments are positional and several share a type (four LinearLayoutCompat, four ImageView,
     * two View), so swapping two of the same type still compiles but binds the wrong view to a
     * field.
     */
    public SaverModeBinding(LinearLayout root, TemplateView templateView, View appBarLine, LinearLayoutCompat customMode,
                            ImageView customRadioBtn, AppCompatImageButton editBtn, LinearLayoutCompat general,
                            ImageView generalRadioBtn, LinearLayoutCompat powerSaving, ImageView powerSavingRadioBtn,
                            ScrollView settingWrapper, View statusBarBg, LinearLayoutCompat superSaving,
                            ImageView superSavingRadioBtn, Toolbar toolbar, TextView tvBatteryMaster) {
        this.root = root;
        this.templateView = templateView;
        this.appBarLine = appBarLine;
        this.customMode = customMode;
        this.customRadioBtn = customRadioBtn;
        this.editBtn = editBtn;
        this.general = general;
        this.generalRadioBtn = generalRadioBtn;
        this.powerSaving = powerSaving;
        this.powerSavingRadioBtn = powerSavingRadioBtn;
        this.settingWrapper = settingWrapper;
        this.statusBarBg = statusBarBg;
        this.superSaving = superSaving;
        this.superSavingRadioBtn = superSavingRadioBtn;
        this.toolbar = toolbar;
        this.tvBatteryMaster = tvBatteryMaster;
    }

    /**
     * Returns the stored root reference itself, not a copy or a lookup.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
