/*
 * Shows the saver-mode screen, a choice among general, power saving, super saving and custom modes
 * plus an edit button, and may load a native ad into it. onCreate opens the "sharedPrefApp"
 * preferences and resets the shared whitelistEnabled flag. onCreateView builds the view binding,
 * sizes the status-bar spacer, marks the stored mode through updateRadioButtons and attaches one
 * click listener per row. onViewCreated waits on a shared clock LiveData before starting an ad
 * load once remote settings allow it, and onDestroyView releases that ad. showWriteSettingsDialog
 * separately asks the user to grant write-settings access when it is missing.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.nativetemplates.TemplateView;

import java.text.NumberFormat;
import java.util.Objects;

import app.battery.ui.PermissionDialogBinding;
import app.settings.AdClickLimiter;
import app.settings.SystemUtil;
import app.callbacks.DispatchCallback;
import me.melmera.batterymaster.R;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import v4.SaverModeBinding;
import android.util.Log;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class SaverModeFragment2 extends HiltFragmentBase {
    /**
     * Preferences opened in onCreate; they hold the selected saver mode and the first-launch
     * timestamp. They stay unset when onCreate runs without a context, and any later read then
     * throws UninitializedPropertyAccessException.
     */
    public SharedPreferences appSharedPref;
    /**
     * Set only in onCreateView after every required child view is found. Each access checks for
     * null and throws, so no method that uses it may run before the view exists.
     */
    public SaverModeBinding binding;
    /**
     * Built once per fragment instance, so its locale is fixed at construction and a later locale
     * change does not reach this formatter.
     */
    public final NumberFormat numberFormat;
    /**
     * Not assigned anywhere in this class and read only through getPackageManager, which throws
     * while it is unset.
     */
    public PackageManager packageManager;
    /**
     * Read in onCreateView to decide whether the app bar line shows. Nothing in this class assigns
     * it, so it must be set before onCreateView runs or that call throws.
     */
    public SharedPreferences sharedPref;

    public SaverModeFragment2() {
        SystemUtil systemUtil = SystemUtil.INSTANCE;
        // The locale comes from SystemUtil and not from the device default, so numbers follow
        // whatever locale SystemUtil reports when the fragment is created.
        this.numberFormat = NumberFormat.getInstance(SystemUtil.INSTANCE.getLocale());
    }

    /**
     * Matches the index passed to the ModeClickListener of the general row in onCreateView.
     */
    public static final int DEFAULT_MODE_ID = 0;
    // The same value as the saver mode listeners read it.
    public static final int DEFAULT_INDEX = DEFAULT_MODE_ID;

    /**
     * Repaints the four mode icons from the stored selection. Every icon is first set to the
     * unchecked drawable and tinted with the text color, and then only the stored mode gets the
     * checked drawable and the accent tint. For example, a stored "SAVER_MODE_POWER_SAVING" leaves
     * general, super saving and custom unchecked in text color and turns power saving checked in
     * accent color. It is called from onCreateView and needs both binding and appSharedPref in
     * place.
     */
    public final void updateRadioButtons() {
        ImageView imageView2;
        ImageView imageView4;
        ImageView imageView5;
        SaverModeBinding saverModeBinding = this.binding;
        ImageView imageView6 = null;
        if (saverModeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) saverModeBinding.generalRadioBtn).setImageResource(R.drawable.ic_radio_uncheck);
        // The SDK level is read once and chooses which getColor overload each tint below uses.
        int i = Build.VERSION.SDK_INT;
        // The getColor(int, Theme) overload exists from API 23, so newer devices pass a null theme
        // and older ones fall back to the one-argument form; both resolve the same color resource.
        if (i >= 23) {
            SaverModeBinding saverModeBinding2 = this.binding;
            if (saverModeBinding2 != null) {
                ((ImageView) saverModeBinding2.generalRadioBtn).setColorFilter(getResources().getColor(R.color.color_text, null), PorterDuff.Mode.SRC_IN);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SaverModeBinding saverModeBinding3 = this.binding;
            if (saverModeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) saverModeBinding3.generalRadioBtn).setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        }
        if (i >= 23) {
            SaverModeBinding saverModeBinding4 = this.binding;
            if (saverModeBinding4 != null) {
                ((ImageView) saverModeBinding4.powerSavingRadioBtn).setColorFilter(getResources().getColor(R.color.color_text, null), PorterDuff.Mode.SRC_IN);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SaverModeBinding saverModeBinding5 = this.binding;
            if (saverModeBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) saverModeBinding5.powerSavingRadioBtn).setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        }
        if (i >= 23) {
            SaverModeBinding saverModeBinding6 = this.binding;
            if (saverModeBinding6 != null) {
                ((ImageView) saverModeBinding6.superSavingRadioBtn).setColorFilter(getResources().getColor(R.color.color_text, null), PorterDuff.Mode.SRC_IN);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SaverModeBinding saverModeBinding7 = this.binding;
            if (saverModeBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) saverModeBinding7.superSavingRadioBtn).setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        }
        if (i >= 23) {
            SaverModeBinding saverModeBinding8 = this.binding;
            if (saverModeBinding8 != null) {
                ((ImageView) saverModeBinding8.customRadioBtn).setColorFilter(getResources().getColor(R.color.color_text, null), PorterDuff.Mode.SRC_IN);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SaverModeBinding saverModeBinding9 = this.binding;
            if (saverModeBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) saverModeBinding9.customRadioBtn).setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        }
        // The unchecked drawable is applied to the other three icons after the tints, so by the
        // time the switch runs every icon is unchecked and text-colored, and only the selected one
        // will differ.
        SaverModeBinding saverModeBinding10 = this.binding;
        if (saverModeBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) saverModeBinding10.powerSavingRadioBtn).setImageResource(R.drawable.ic_radio_uncheck);
        SaverModeBinding saverModeBinding11 = this.binding;
        if (saverModeBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) saverModeBinding11.superSavingRadioBtn).setImageResource(R.drawable.ic_radio_uncheck);
        SaverModeBinding saverModeBinding12 = this.binding;
        if (saverModeBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) saverModeBinding12.customRadioBtn).setImageResource(R.drawable.ic_radio_uncheck);
        SharedPreferences sharedPreferences = this.appSharedPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        // A missing key falls back to custom mode, so a fresh install shows the custom row as
        // selected.
        String string = sharedPreferences.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM");
        // A null result ends the method with every icon left unchecked.
        if (string == null) {
            return;
        }
        int accentColor;
        // Each case checks and accent-tints exactly one icon and returns at once, so no two icons
        // are ever marked together.
        switch (string) {
            case "SAVER_MODE_CUSTOM": {
                SaverModeBinding saverModeBinding13 = this.binding;
                if (saverModeBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) saverModeBinding13.customRadioBtn).setImageResource(R.drawable.ic_radio_check);
                if (i >= 23) {
                    SaverModeBinding saverModeBinding14 = this.binding;
                    if (saverModeBinding14 != null) {
                        imageView2 = (ImageView) saverModeBinding14.customRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Same API 23 split as the text-color tints, here resolving colorAccent.
                    accentColor = getResources().getColor(R.color.colorAccent, null);
                } else {
                    SaverModeBinding saverModeBinding15 = this.binding;
                    if (saverModeBinding15 != null) {
                        imageView2 = (ImageView) saverModeBinding15.customRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent);
                }
                imageView2.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                return;
            }
            case "SAVER_MODE_SUPER_SAVING": {
                SaverModeBinding saverModeBinding16 = this.binding;
                if (saverModeBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) saverModeBinding16.superSavingRadioBtn).setImageResource(R.drawable.ic_radio_check);
                if (i >= 23) {
                    SaverModeBinding saverModeBinding17 = this.binding;
                    if (saverModeBinding17 != null) {
                        imageView5 = (ImageView) saverModeBinding17.superSavingRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent, null);
                } else {
                    SaverModeBinding saverModeBinding18 = this.binding;
                    if (saverModeBinding18 != null) {
                        imageView5 = (ImageView) saverModeBinding18.superSavingRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent);
                }
                imageView5.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                return;
            }
            case "SAVER_MODE_GENERAL": {
                SaverModeBinding saverModeBinding19 = this.binding;
                if (saverModeBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) saverModeBinding19.generalRadioBtn).setImageResource(R.drawable.ic_radio_check);
                if (i >= 23) {
                    SaverModeBinding saverModeBinding20 = this.binding;
                    if (saverModeBinding20 != null) {
                        imageView6 = (ImageView) saverModeBinding20.generalRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent, null);
                } else {
                    SaverModeBinding saverModeBinding21 = this.binding;
                    if (saverModeBinding21 != null) {
                        imageView6 = (ImageView) saverModeBinding21.generalRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent);
                }
                imageView6.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                return;
            }
            case "SAVER_MODE_POWER_SAVING": {
                SaverModeBinding saverModeBinding22 = this.binding;
                if (saverModeBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) saverModeBinding22.powerSavingRadioBtn).setImageResource(R.drawable.ic_radio_check);
                if (i >= 23) {
                    SaverModeBinding saverModeBinding23 = this.binding;
                    if (saverModeBinding23 != null) {
                        imageView4 = (ImageView) saverModeBinding23.powerSavingRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent, null);
                } else {
                    SaverModeBinding saverModeBinding24 = this.binding;
                    if (saverModeBinding24 != null) {
                        imageView4 = (ImageView) saverModeBinding24.powerSavingRadioBtn;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    accentColor = getResources().getColor(R.color.colorAccent);
                }
                imageView4.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                return;
            }
            // An unrecognized stored value leaves all four icons unchecked, with no error and no
            // default picked.
            default:
                return;
        }
    }

    /**
     * Builds and shows a permission dialog only when a context exists, the device runs API 23 or
     * later, and the app cannot yet write system settings. The dialog uses the grant-permission
     * layout with a window background of color 0, which is fully transparent in ARGB. Its title
     * and body come from string resources, and the two buttons and the cancel action each get
     * their own listener. Nothing happens when permission is already granted.
     */
    public final void showWriteSettingsDialog() {
        Context context = getContext();
        // Settings.System.canWrite exists only from API 23. The SDK check comes before it in the
        // condition, so older devices never call it and never see the dialog.
        if (context != null && Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)) {
            Context context2 = getContext();
            if (context2 != null) {
                SaverModeFragment2 fragment = this;
                Dialog dialog = new Dialog(context2);
                PermissionDialogBinding dialogBinding = PermissionDialogBinding.inflateGrantPermission(LayoutInflater.from(context2));
                // The window returned after the content is set may be null, so the background
                // change is applied only when a window exists.
                Window dialogWindow = DialogWindows.setDialogContent(dialogBinding, dialog);
                if (dialogWindow != null) {
                    WindowBackgroundHelper.setBackgroundColor(0, dialogWindow);
                }
                StringResourceHelper.setTextFromResource(fragment, R.string.grant_write_settings_permission, dialogBinding.titleView);
                StringResourceHelper.setTextFromResource(fragment, R.string.write_settings_permission_use_to_apply_saver_mode, dialogBinding.contentView);
                DialogButtonBinder.setDialogButtonListener(dialog, 8, dialogBinding.secondaryButton);
                if (Build.VERSION.SDK_INT >= 23) {
                    // The primary button's listener holds both the fragment and the dialog, so its
                    // action can use fragment state and dismiss this dialog.
                    dialogBinding.primaryButton.setOnClickListener(new DialogClickListener(fragment, dialog));
                }
                dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 3));
                Activity activity = getActivity();
                // The dialog is shown only while the host activity exists and is not finishing,
                // because adding a window to a finishing activity can fail with a bad window
                // token.
                if (activity != null && !activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Without a context appSharedPref stays unset, and updateRadioButtons in onCreateView
        // would then throw.
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefApp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "it.getSharedPreferences(…PP, Context.MODE_PRIVATE)");
            this.appSharedPref = sharedPreferences;
        }
        SystemUtil systemUtil = SystemUtil.INSTANCE;
        // The shared flag is reset to false on every fragment creation, so the observer added in
        // onViewCreated first receives false unless something changes it in between.
        SystemUtil.whitelistEnabled.setValue(Boolean.FALSE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and without attaching, so the root is returned detached and the
        // fragment framework adds it to the container itself.
        View inflate = inflater.inflate(R.layout.fragment_mode, (ViewGroup) null, false);
        // Before each lookup, i is set to the ID about to be searched, so if a lookup returns null
        // the exception at the end names that exact view. For example, a layout without edit_btn
        // fails with "Missing required view with ID: " followed by edit_btn's resource name.
        int i = R.id.ad_view;
        TemplateView googleNativeTemplateView = (TemplateView) ViewBindings.findChildViewById(inflate, R.id.ad_view);
        if (googleNativeTemplateView != null) {
            i = R.id.app_bar_line;
            View appBarLine = ViewBindings.findChildViewById(inflate, R.id.app_bar_line);
            if (appBarLine != null) {
                i = R.id.custom_mode;
                LinearLayoutCompat constraintLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.custom_mode);
                if (constraintLayout != null) {
                    i = R.id.custom_radio_btn;
                    ImageView customRadioBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.custom_radio_btn);
                    if (customRadioBtn != null) {
                        i = R.id.edit_btn;
                        AppCompatImageButton editBtn = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.edit_btn);
                        if (editBtn != null) {
                            i = R.id.general;
                            LinearLayoutCompat constraintLayout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.general);
                            if (constraintLayout2 != null) {
                                i = R.id.general_radio_btn;
                                ImageView generalRadioBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.general_radio_btn);
                                if (generalRadioBtn != null) {
                                    i = R.id.power_saving;
                                    LinearLayoutCompat constraintLayout3 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.power_saving);
                                    if (constraintLayout3 != null) {
                                        i = R.id.power_saving_radio_btn;
                                        ImageView powerSavingRadioBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.power_saving_radio_btn);
                                        if (powerSavingRadioBtn != null) {
                                            i = R.id.setting_wrapper;
                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.setting_wrapper);
                                            if (scrollView != null) {
                                                i = R.id.status_bar_bg;
                                                View v = ViewBindings.findChildViewById(inflate, R.id.status_bar_bg);
                                                if (v != null) {
                                                    i = R.id.super_saving;
                                                    LinearLayoutCompat constraintLayout4 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.super_saving);
                                                    if (constraintLayout4 != null) {
                                                        i = R.id.super_saving_radio_btn;
                                                        ImageView superSavingRadioBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.super_saving_radio_btn);
                                                        if (superSavingRadioBtn != null) {
                                                            i = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                i = R.id.tv_battery_master;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_battery_master);
                                                                if (textView != null) {
                                                                    // The binding is created only once every required
                                                                    // child has been found, so its fields are never null
                                                                    // afterwards.
                                                                    this.binding = new SaverModeBinding((LinearLayout) inflate, googleNativeTemplateView, appBarLine, constraintLayout, customRadioBtn, editBtn, constraintLayout2, generalRadioBtn, constraintLayout3, powerSavingRadioBtn, scrollView, v, constraintLayout4, superSavingRadioBtn, toolbar, textView);
                                                                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                                                                    SystemUtil systemUtil = SystemUtil.INSTANCE;
                                                                    // The status bar spacer is given the system status
                                                                    // bar height, which keeps the toolbar clear of the
                                                                    // status bar area.
                                                                    layoutParams.height = systemUtil.getSystemDimension("status_bar_height");
                                                                    SaverModeBinding saverModeBinding = this.binding;
                                                                    if (saverModeBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((View) saverModeBinding.statusBarBg).setLayoutParams(layoutParams);
                                                                    // The icons are painted as soon as the binding
                                                                    // exists, before any listener is attached, so the
                                                                    // first frame already shows the stored selection.
                                                                    updateRadioButtons();
                                                                    SaverModeBinding saverModeBinding2 = this.binding;
                                                                    if (saverModeBinding2 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((LinearLayoutCompat) saverModeBinding2.general).setOnClickListener(new ModeClickListener(this, 0));
                                                                    SaverModeBinding saverModeBinding3 = this.binding;
                                                                    if (saverModeBinding3 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((LinearLayoutCompat) saverModeBinding3.powerSaving).setOnClickListener(new ModeClickListener(this, 1));
                                                                    SaverModeBinding saverModeBinding4 = this.binding;
                                                                    if (saverModeBinding4 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((LinearLayoutCompat) saverModeBinding4.superSaving).setOnClickListener(new ModeClickListener(this, 2));
                                                                    SaverModeBinding saverModeBinding5 = this.binding;
                                                                    if (saverModeBinding5 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((LinearLayoutCompat) saverModeBinding5.customMode).setOnClickListener(new ModeClickListener(this, 3));
                                                                    SaverModeBinding saverModeBinding6 = this.binding;
                                                                    if (saverModeBinding6 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((AppCompatImageButton) saverModeBinding6.editBtn).setOnClickListener(new ModeClickListener(this, 4));
                                                                    // The app bar line's visibility is decided by
                                                                    // SystemUtil from sharedPref. Without a context this
                                                                    // step is skipped and the line keeps the visibility
                                                                    // set in the layout.
                                                                    Context context = getContext();
                                                                    if (context != null) {
                                                                        SharedPreferences sharedPreferences = this.sharedPref;
                                                                        if (sharedPreferences == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                                                                            throw null;
                                                                        }
                                                                        if (systemUtil.shouldShowAppBarLine(context, sharedPreferences)) {
                                                                            SaverModeBinding saverModeBinding7 = this.binding;
                                                                            if (saverModeBinding7 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            ((View) saverModeBinding7.appBarLine).setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            SaverModeBinding saverModeBinding8 = this.binding;
                                                                            if (saverModeBinding8 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            ((View) saverModeBinding8.appBarLine).setVisibility(View.GONE);
                                                                        }
                                                                    }
                                                                    SaverModeBinding saverModeBinding9 = this.binding;
                                                                    if (saverModeBinding9 != null) {
                                                                        // The root LinearLayout returned here is the view
                                                                        // the fragment displays.
                                                                        LinearLayout root = (LinearLayout) saverModeBinding9.root;
                                                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                        return root;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null, with i still holding that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Releases the native ad held by the template view whenever the view is torn down. The binding
     * is not cleared, so it still points at the old views until the next onCreateView replaces it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SaverModeBinding saverModeBinding = this.binding;
        if (saverModeBinding != null) {
            ((TemplateView) saverModeBinding.templateView).destroyNativeAd();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Ad loading is set up only when a context exists and SystemUtil allows ads; the whitelist
        // observer at the end is attached in every case.
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context != null) {
            SystemUtil systemUtil = SystemUtil.INSTANCE;
            if (systemUtil.canShowAds(context)) {
                androidx.lifecycle.MutableLiveData<Long> liveData = SystemUtil.currentTimeLiveData;
                // Loads the native ad once the configured delay after the first app launch has passed
                androidx.lifecycle.Observer<Long> onChanged = new androidx.lifecycle.Observer<Long>() {
                    @Override
                    public void onChanged(Long o) {
                        Long l2 = (Long) o;
                        if (l2 != null) {
                            SaverModeFragment2 fragment = SaverModeFragment2.this;
                            long longValue = l2.longValue();
                            SharedPreferences sharedPreferences = fragment.appSharedPref;
                            if (sharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                throw null;
                            }
                            // Elapsed time is the clock value minus the stored first-launch
                            // timestamp, in the same units as the clock. For example, with a
                            // timestamp of 1000, a clock of 61000 and a remote threshold of 30000,
                            // elapsed is 60000, which passes. With no stored timestamp the default
                            // of 0 makes elapsed equal the clock value itself.
                            long elapsed = longValue - sharedPreferences.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L);
                            FirebaseRemoteConfig firebase = FirebaseRemoteConfig.getInstance();
                            // The comparison is strict, so an elapsed time exactly equal to the
                            // remote threshold does not yet start a load.
                            if (elapsed > firebase.getLong("first_open_app_show_ad_duration")) {
                                AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
                                // The ad-limit flag must be exactly FALSE, so a null value blocks
                                // the ad just as TRUE does. Both remote switches must also be
                                // true.
                                if (Intrinsics.areEqual(AdClickLimiter.adLimitedData.getValue(), Boolean.FALSE) && firebase.getBoolean("display_ad_enabled") && firebase.getBoolean("saver_mode_ad_enabled")) {
                                    // The observer removes itself before starting the load, so
                                    // later clock values cannot start a second request during this
                                    // view's life.
                                    liveData.removeObserver(this);
                                    Context context2 = fragment.getContext();
                                    if (context2 != null) {
                                        // A layout direction of 1 picks placement 0 and any other
                                        // value picks 1. In NativeAdOptions these are
                                        // ADCHOICES_TOP_LEFT and ADCHOICES_TOP_RIGHT.
                                        int adChoicesPlacement = LayoutDirectionUtils.getLayoutDirection(context2) == 1 ? 0 : 1;
                                        // The ad unit comes from remote config and not from a
                                        // constant, so it can change without a new build.
                                        String adUnitId = firebase.getString("saver_mode_ad_unit_id");
                                        com.google.android.gms.common.internal.Preconditions.checkNotNull(context2, "context cannot be null");
                                        AdLoader.Builder it = new AdLoader.Builder(context2, adUnitId);
                                        // Both the native-ad callback and the ad listener receive
                                        // the fragment, so the results of the load are handled
                                        // against this fragment.
                                        DispatchCallback dispatchCallback = new DispatchCallback(fragment);
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            // Each builder step is wrapped separately, so a
                                            // failure is logged under the tag "Ads" and the later
                                            // steps still run.
                                            it.forNativeAd(dispatchCallback);
                                        } catch (RemoteException e2) {
                                            Log.w("Ads", "Failed to add google native ad listener", e2);
                                        }
                                        SettingsLoadCallback dataCallback = new SettingsLoadCallback(fragment);
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            it.withAdListener(dataCallback);
                                        } catch (RemoteException e3) {
                                            Log.w("Ads", "Failed to set AdListener.", e3);
                                        }
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            it.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build());
                                        } catch (RemoteException e4) {
                                            Log.w("Ads", "Failed to specify native ad options", e4);
                                        }
                                        AdLoader adLoader;
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            adLoader = it.build();
                                        } catch (RemoteException e5) {
                                            Log.e("Ads", "Failed to build AdLoader.", e5);
                                            // If build fails, a bare loader for the same unit is
                                            // created, with no callbacks or options attached, so a
                                            // request is still sent.
                                            adLoader = new AdLoader.Builder(context2, adUnitId).build();
                                        }
                                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                        // One fixed device hash is registered as a test device on
                                        // every request built here.
                                        AdRequest adRequest = requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                        try {
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            // A load failure is only logged. The observer is
                                            // already removed, so no retry happens while this view
                                            // lives.
                                            adLoader.loadAd(adRequest);
                                        } catch (RemoteException e6) {
                                            Log.e("Ads", "Failed to load ad.", e6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                // Bound to the view lifecycle owner, so the observer is dropped automatically when
                // the view is destroyed and is added again on the next onViewCreated.
                liveData.observe(getViewLifecycleOwner(), onChanged);
            }
        }
        SystemUtil systemUtil2 = SystemUtil.INSTANCE;
        // The whitelist flag is also observed only for the view's lifetime, through a
        // LimitedStateObserver created with index 0.
        SystemUtil.whitelistEnabled.observe(getViewLifecycleOwner(), new LimitedStateObserver(this, 0));
    }

    /**
     * Returns the package manager or throws UninitializedPropertyAccessException when it has not
     * been set, since no code in this class assigns it.
     */
    public final PackageManager getPackageManager() {
        PackageManager packageManager = this.packageManager;
        if (packageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageManager");
            throw null;
        }
        return packageManager;
    }
}
