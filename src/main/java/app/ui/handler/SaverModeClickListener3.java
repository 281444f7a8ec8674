/*
 * Handles three click actions of the custom saver-mode screen, picked by the action code given at
 * construction. Code 0 applies the fragment's pending brightness, timeout, radio, sync, haptic and
 * rotation choices to system settings, stores them in preferences, navigates up and toggles a
 * shared flag. Code 1 opens a brightness picker dialog, and any other code opens a screen-timeout
 * picker dialog. Every branch reads its state from the one shared fragment: screenBrightness,
 * screenTimeout, the binding switches, packageManager and appSharedPref. The dialogs only show
 * current values and hand their buttons and rows to other listener classes, which also receive the
 * fragment.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;

import app.battery.ui.DialogCustomSaverBinding;
import app.battery.ui.PermissionDialogBinding;
import app.settings.SystemUtil;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

import androidx.viewbinding.ViewBindings;
import v4.BrightnessBinding;
import kotlin.jvm.internal.Intrinsics;
import app.battery.ui.CustomSaverModeBinding;

/**
 * One instance serves one action code. It keeps a reference to the fragment rather than copies of
 * its values, so each click reads screenBrightness, screenTimeout and the switch states as they
 * are at click time, not as they were when the listener was created.
 */
public final class SaverModeClickListener3 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 applies and saves, and 1 opens the brightness dialog. Every
     * other value, for example 2 or -5, falls into the default branch and opens the timeout
     * dialog.
     */
    public final int action;
    /**
     * Fragment whose fields, views and resources every branch reads. Each branch checks it for
     * null before use.
     */
    public final CustomSaverModeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly. A newly introduced action code with no case of its
        // own would open the timeout dialog through default.
        switch (action) {
            case 0: {
                CustomSaverModeFragment customSaverModeFragment = this.fragment;
                int i = CustomSaverModeFragment.zero;
                // Kotlin's parameter null check throws at once if the listener was built with a
                // null fragment, before any context lookup or settings change.
                Intrinsics.checkNotNullParameter(customSaverModeFragment, "this$0");
                // A fragment not attached to a context returns null here. The click is then
                // ignored and control reaches the final return of this case.
                Context context = customSaverModeFragment.getContext();
                if (context != null) {
                    // Below API 23 this branch does nothing. Neither the grant dialog nor the
                    // apply path runs, because the else that applies the settings belongs to the
                    // canWrite check nested inside this test.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Settings.System.canWrite reports whether the app may modify system
                        // settings. When it may not, the writes below would be refused, so this
                        // click only offers the grant dialog and applies and stores nothing.
                        if (!Settings.System.canWrite(context)) {
                            Context context2 = customSaverModeFragment.getContext();
                            // Context and permission are checked again before the dialog is built.
                            // If the fragment has lost its context by now, no dialog is created.
                            if (context2 != null && Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context2)) {
                                Context context3 = customSaverModeFragment.getContext();
                                if (context3 != null) {
                                    Dialog dialog = new Dialog(context3);
                                    // The grant dialog uses a binding inflated from the permission
                                    // layout. Clearing the window background to transparent leaves
                                    // only what the layout itself draws visible.
                                    PermissionDialogBinding inflate = PermissionDialogBinding.inflateGrantPermission(LayoutInflater.from(context3));
                                    dialog.setContentView(inflate.getRoot());
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    inflate.titleView.setText(customSaverModeFragment.getResources().getString(R.string.grant_write_settings_permission));
                                    inflate.contentView.setText(customSaverModeFragment.getResources().getString(R.string.write_settings_permission_use_to_apply_saver_mode));
                                    // The secondary button and a back-press cancel both go to
                                    // shared dismiss listeners. The primary button gets the
                                    // fragment, the dialog and the context, so its listener can
                                    // act on all three.
                                    inflate.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 2));
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        inflate.primaryButton.setOnClickListener(new PermissionDialogClickListener2(customSaverModeFragment, dialog, context3));
                                    }
                                    dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 2));
                                    Activity activity = customSaverModeFragment.getActivity();
                                    // The dialog is shown only while the host activity exists and
                                    // is not finishing. A dialog attached to a window that is
                                    // being torn down cannot be shown reliably.
                                    if (activity != null && !activity.isFinishing()) {
                                        dialog.show();
                                    }
                                }
                            }
                        } else {
                            // A screenBrightness of -1 is the fragment's marker for automatic
                            // brightness; the brightness dialog checks its auto switch for the
                            // same value. Then mode 1 is passed and no level is set. Otherwise
                            // mode 0 is passed followed by the stored level. For example, 70 gives
                            // setBrightnessMode(context, 0) and then setBrightness(context, 70).
                            if (customSaverModeFragment.screenBrightness == -1) {
                                SystemUtil.INSTANCE.setBrightnessMode(context, 1);
                            } else {
                                SystemUtil.INSTANCE.setBrightnessMode(context, 0);
                                SystemUtil.INSTANCE.setBrightness(context, customSaverModeFragment.screenBrightness);
                            }
                            // screenTimeout is passed on as the fragment holds it. The timeout
                            // dialog compares the same field against millisecond values from 15000
                            // to 600000.
                            SystemUtil.INSTANCE.setScreenTimeout(context, customSaverModeFragment.screenTimeout);
                            // i2 starts at 1 and is reused. It first carries the flag for
                            // setScanMode and is later reassigned for haptic feedback, so this
                            // starting value only matters for the scan-mode call.
                            int i2 = 1;
                            // setScanMode is called only on API 23 and up, which this path always
                            // is. It receives 1 when the vibrate switch is checked and 0 when it
                            // is not.
                            if (Build.VERSION.SDK_INT >= 23) {
                                SystemUtil companion = SystemUtil.INSTANCE;
                                CustomSaverModeBinding binding = customSaverModeFragment.binding;
                                // binding is a Kotlin lateinit field. Reading it before the
                                // fragment has inflated its view throws
                                // UninitializedPropertyAccessException and aborts the click, and
                                // every later binding read repeats this check. Settings already
                                // written before the throw stay written.
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else if (!((SwitchCompat) binding.vibrateSwitch).isChecked()) {
                                    i2 = 0;
                                }
                                companion.setScanMode(context, i2);
                            }
                            CustomSaverModeBinding binding2 = customSaverModeFragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else if (((SwitchCompat) binding2.bluetoothSwitch).isChecked()) {
                                PackageManager packageManager = customSaverModeFragment.packageManager;
                                if (packageManager != null) {
                                    // Devices without Bluetooth hardware skip the attempt, and
                                    // getDefaultAdapter may still return null. Any exception from
                                    // enable, such as a SecurityException when a permission is
                                    // missing, is swallowed so the remaining settings are still
                                    // applied.
                                    if (packageManager.hasSystemFeature("android.hardware.bluetooth")) {
                                        try {
                                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                                            if (adapter != null) {
                                                adapter.enable();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // packageManager is lateinit too. If it is unset, the click
                                    // stops here with brightness, timeout and scan mode already
                                    // written but sync, haptic, rotation and preferences
                                    // untouched.
                                    Intrinsics.throwUninitializedPropertyAccessException("packageManager");
                                    throw null;
                                }
                            } else {
                                SystemUtil companion2 = SystemUtil.INSTANCE;
                                PackageManager packageManager2 = customSaverModeFragment.packageManager;
                                if (packageManager2 != null) {
                                    companion2.applyPowerProfile(packageManager2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("packageManager");
                                    throw null;
                                }
                            }
                            CustomSaverModeBinding binding3 = customSaverModeFragment.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else if (((SwitchCompat) binding3.syncSwitch).isChecked()) {
                                try {
                                    ContentResolver.setMasterSyncAutomatically(true);
                                } catch (Exception e2) {
                                }
                            } else {
                                try {
                                    ContentResolver.setMasterSyncAutomatically(false);
                                } catch (Exception e3) {
                                }
                            }
                            // The haptic flag is 1 when the switch is checked and 0 when it is
                            // not. Both branches assign i2, so the value left over from the
                            // scan-mode step never leaks into this call.
                            SystemUtil companion3 = SystemUtil.INSTANCE;
                            CustomSaverModeBinding binding4 = customSaverModeFragment.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else if (((SwitchCompat) binding4.hapticSwitch).isChecked()) {
                                i2 = 1;
                            } else {
                                i2 = 0;
                            }
                            companion3.setHapticFeedback(context, i2);
                            SystemUtil companion4 = SystemUtil.INSTANCE;
                            CustomSaverModeBinding binding5 = customSaverModeFragment.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else if (((SwitchCompat) binding5.autoRotateSwitch).isChecked()) {
                                try {
                                    Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 1);
                                } catch (Exception e4) {
                                }
                            } else {
                                companion4.disableAutoRotate(context);
                            }
                            // Preferences are written only after every system change above has
                            // either succeeded or had its failure swallowed. An unset
                            // appSharedPref throws at this point and leaves the device settings
                            // changed while nothing is stored.
                            SharedPreferences sharedPreferences = customSaverModeFragment.appSharedPref;
                            if (sharedPreferences != null) {
                                // Each value gets its own editor and apply(), so the writes are
                                // queued asynchronously in this order: brightness (including -1
                                // for automatic), timeout, then the vibrate, Bluetooth, sync,
                                // haptic and auto-rotate switch states. The switches are read
                                // again from the binding, so they match what was just applied.
                                sharedPreferences.edit().putInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", customSaverModeFragment.screenBrightness).apply();
                                SharedPreferences sharedPreferences2 = customSaverModeFragment.appSharedPref;
                                if (sharedPreferences2 != null) {
                                    sharedPreferences2.edit().putInt("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT", customSaverModeFragment.screenTimeout).apply();
                                    SharedPreferences sharedPreferences3 = customSaverModeFragment.appSharedPref;
                                    if (sharedPreferences3 != null) {
                                        SharedPreferences.Editor edit = sharedPreferences3.edit();
                                        String str = "SAVER_CUSTOM_MODE_VIBRATE";
                                        CustomSaverModeBinding binding6 = customSaverModeFragment.binding;
                                        if (binding6 != null) {
                                            edit.putBoolean(str, ((SwitchCompat) binding6.vibrateSwitch).isChecked()).apply();
                                            SharedPreferences sharedPreferences4 = customSaverModeFragment.appSharedPref;
                                            if (sharedPreferences4 != null) {
                                                SharedPreferences.Editor edit2 = sharedPreferences4.edit();
                                                String str2 = "SAVER_CUSTOM_MODE_BLUETOOTH";
                                                CustomSaverModeBinding binding7 = customSaverModeFragment.binding;
                                                if (binding7 != null) {
                                                    edit2.putBoolean(str2, ((SwitchCompat) binding7.bluetoothSwitch).isChecked()).apply();
                                                    SharedPreferences sharedPreferences5 = customSaverModeFragment.appSharedPref;
                                                    if (sharedPreferences5 != null) {
                                                        SharedPreferences.Editor edit3 = sharedPreferences5.edit();
                                                        String str3 = "SAVER_CUSTOM_MODE_SYNC";
                                                        CustomSaverModeBinding binding8 = customSaverModeFragment.binding;
                                                        if (binding8 != null) {
                                                            edit3.putBoolean(str3, ((SwitchCompat) binding8.syncSwitch).isChecked()).apply();
                                                            SharedPreferences sharedPreferences6 = customSaverModeFragment.appSharedPref;
                                                            if (sharedPreferences6 != null) {
                                                                SharedPreferences.Editor edit4 = sharedPreferences6.edit();
                                                                String str4 = "SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK";
                                                                CustomSaverModeBinding binding9 = customSaverModeFragment.binding;
                                                                if (binding9 != null) {
                                                                    edit4.putBoolean(str4, ((SwitchCompat) binding9.hapticSwitch).isChecked()).apply();
                                                                    SharedPreferences sharedPreferences7 = customSaverModeFragment.appSharedPref;
                                                                    if (sharedPreferences7 != null) {
                                                                        SharedPreferences.Editor edit5 = sharedPreferences7.edit();
                                                                        String str5 = "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE";
                                                                        CustomSaverModeBinding binding10 = customSaverModeFragment.binding;
                                                                        if (binding10 != null) {
                                                                            edit5.putBoolean(str5, ((SwitchCompat) binding10.autoRotateSwitch).isChecked()).apply();
                                                                            SharedPreferences sharedPreferences8 = customSaverModeFragment.appSharedPref;
                                                                            if (sharedPreferences8 != null) {
                                                                                // The selected-mode key is written after all the
                                                                                // custom values. Code that sees SAVER_MODE_CUSTOM
                                                                                // therefore finds the custom values already queued
                                                                                // on the same preferences.
                                                                                sharedPreferences8.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM").apply();
                                                                                // Navigation goes up only when the fragment still
                                                                                // has a view. The flag toggle below runs either way.
                                                                                View fragmentView = customSaverModeFragment.getView();
                                                                                if (fragmentView != null) {
                                                                                    androidx.navigation.Navigation.findNavController(fragmentView).navigateUp();
                                                                                }
                                                                                // Toggle the flag so observers refresh the custom mode
                                                                                Boolean value = SystemUtil.whitelistEnabled.getValue();
                                                                                // When the shared flag has no current value, it is
                                                                                // left null and observers receive no refresh.
                                                                                // Otherwise it flips, for example from true to
                                                                                // false.
                                                                                if (value != null) {
                                                                                    SystemUtil.whitelistEnabled.setValue(Boolean.valueOf(!value.booleanValue()));
                                                                                    return;
                                                                                }
                                                                                return;
                                                                            }
                                                                            // These throws close the nested null checks above,
                                                                            // innermost first. Each names the lateinit field
                                                                            // that was found null at that step: appSharedPref
                                                                            // for the preference reads and binding for the
                                                                            // switch reads.
                                                                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                            throw null;
                        }
                    }
                }
                // Reached when the context is null, when the API level is below 23, or after the
                // grant-dialog path has run.
                return;
            }
            // Brightness picker. The layout is inflated by hand, and each required child is looked
            // up in turn before the binding object is assembled.
            case 1: {
                CustomSaverModeFragment customSaverModeFragment2 = this.fragment;
                int i3 = CustomSaverModeFragment.zero;
                Intrinsics.checkNotNullParameter(customSaverModeFragment2, "this$0");
                Context context2 = customSaverModeFragment2.getContext();
                if (context2 != null) {
                    Dialog dialog2 = new Dialog(context2);
                    View inflate = LayoutInflater.from(context2).inflate(R.layout.dialog_custom_mode_screen_brightness, null, false);
                    // i4 always holds the id of the view currently being looked up. When a lookup
                    // returns null, the throw after the nested ifs names exactly that view. For
                    // example, a layout without btn_wrapper leaves i4 at R.id.btn_wrapper, and its
                    // resource name ends the exception message.
                    int i4 = R.id.auto_enable;
                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflate, R.id.auto_enable);
                    if (switchCompat != null) {
                        i4 = R.id.brightness_level;
                        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(inflate, R.id.brightness_level);
                        if (appCompatSeekBar != null) {
                            i4 = R.id.btn_wrapper;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btn_wrapper);
                            if (linearLayout != null) {
                                i4 = R.id.cancel_btn;
                                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.cancel_btn);
                                if (appCompatButton != null) {
                                    i4 = R.id.level_wrapper;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.level_wrapper);
                                    if (linearLayout2 != null) {
                                        i4 = R.id.line;
                                        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.line);
                                        if (findChildViewById != null) {
                                            i4 = R.id.ok_btn;
                                            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.ok_btn);
                                            if (appCompatButton2 != null) {
                                                i4 = R.id.tv_level;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_level);
                                                if (textView != null) {
                                                    i4 = R.id.tv_title;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                                    if (textView2 != null) {
                                                        // The root view is cast to MaterialCardView. If the
                                                        // layout's root were of another type, this cast
                                                        // would throw ClassCastException.
                                                        MaterialCardView materialCardView = (MaterialCardView) inflate;
                                                        BrightnessBinding brightnessBinding = new BrightnessBinding(materialCardView, switchCompat, appCompatSeekBar, linearLayout, appCompatButton, linearLayout2, findChildViewById, appCompatButton2, textView, textView2);
                                                        dialog2.setContentView(materialCardView);
                                                        Window window2 = dialog2.getWindow();
                                                        if (window2 != null) {
                                                            window2.setBackgroundDrawable(new ColorDrawable(0));
                                                        }
                                                        // Layout (-1, -2) is MATCH_PARENT width and
                                                        // WRAP_CONTENT height, so the dialog spans the
                                                        // screen width and is only as tall as its content.
                                                        Window window3 = dialog2.getWindow();
                                                        if (window3 != null) {
                                                            window3.setLayout(-1, -2);
                                                        }
                                                        // The plain transparent background set just before
                                                        // is replaced by an inset drawable: transparent,
                                                        // with 30dp inset on the left and right and none on
                                                        // top and bottom. applyDimension with unit 1 (dip)
                                                        // scales by display density and the cast truncates.
                                                        // For example, density 2.75 gives 82.5, stored as 82
                                                        // px on each side.
                                                        ColorDrawable colorDrawable = new ColorDrawable(0);
                                                        Resources resources = customSaverModeFragment2.getResources();
                                                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                                                        int applyDimension = (int) TypedValue.applyDimension(1, 30.0f, resources.getDisplayMetrics());
                                                        Resources resources2 = customSaverModeFragment2.getResources();
                                                        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
                                                        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, applyDimension, 0, (int) TypedValue.applyDimension(1, 30.0f, resources2.getDisplayMetrics()), 0);
                                                        Window window4 = dialog2.getWindow();
                                                        if (window4 != null) {
                                                            window4.setBackgroundDrawable(insetDrawable);
                                                        }
                                                        // The auto switch starts checked exactly when
                                                        // screenBrightness is the -1 marker. Then the
                                                        // divider line and the level row are hidden with
                                                        // GONE (8); otherwise they are shown with VISIBLE
                                                        // (0).
                                                        switchCompat.setChecked(customSaverModeFragment2.screenBrightness == -1);
                                                        int i5 = switchCompat.isChecked() ? 8 : 0;
                                                        findChildViewById.setVisibility(i5);
                                                        linearLayout2.setVisibility(i5);
                                                        // Cancel only dismisses. OK gets the fragment, the
                                                        // binding, the context and the dialog, so the
                                                        // confirm logic lives in BrightnessOkListener rather
                                                        // than here.
                                                        appCompatButton.setOnClickListener(new DismissDialogClickListener(dialog2, 3));
                                                        appCompatButton2.setOnClickListener(new BrightnessOkListener(customSaverModeFragment2, brightnessBinding, context2, dialog2));
                                                        // In automatic mode there is no stored level, so the
                                                        // slider starts at 50 and shows 50%. Otherwise it
                                                        // shows the stored level; for example, 35 sets
                                                        // progress 35 and the text "35%" using the
                                                        // fragment's numberFormat.
                                                        if (customSaverModeFragment2.screenBrightness == -1) {
                                                            appCompatSeekBar.setProgress(50);
                                                            textView.setText(customSaverModeFragment2.numberFormat.format(50L) + "%");
                                                        } else {
                                                            appCompatSeekBar.setProgress(customSaverModeFragment2.screenBrightness);
                                                            textView.setText(customSaverModeFragment2.numberFormat.format(Integer.valueOf(customSaverModeFragment2.screenBrightness)) + "%");
                                                        }
                                                        // Both listeners are attached after the initial
                                                        // progress and checked state are set. The setup
                                                        // values above are therefore not reported to them,
                                                        // and only later user changes are.
                                                        appCompatSeekBar.setOnSeekBarChangeListener(new SaverModeSeekBarListener(brightnessBinding, customSaverModeFragment2));
                                                        switchCompat.setOnCheckedChangeListener(new SettingSwitchListener(brightnessBinding));
                                                        // As with the grant dialog, the brightness dialog is
                                                        // shown only while the host activity exists and is
                                                        // not finishing.
                                                        Activity activity2 = customSaverModeFragment2.getActivity();
                                                        if (activity2 != null && !activity2.isFinishing()) {
                                                            dialog2.show();
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some lookup returned null. getResourceName turns the
                    // numeric id held in i4 into its resource name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i4)));
                }
                // A fragment without a context gets no dialog, and the click is ignored.
                return;
            }
            // Timeout picker, used for every action code other than 0 and 1. It is built the same
            // way as the brightness dialog, with i6 tracking the id being looked up.
            default: {
                CustomSaverModeFragment customSaverModeFragment3 = this.fragment;
                int i42 = CustomSaverModeFragment.zero;
                Intrinsics.checkNotNullParameter(customSaverModeFragment3, "this$0");
                Context context3 = customSaverModeFragment3.getContext();
                if (context3 != null) {
                    Dialog dialog3 = new Dialog(context3);
                    View inflate2 = LayoutInflater.from(context3).inflate(R.layout.dialog_custom_mode_screen_timeout, null, false);
                    // Lookups run in resource-name order: 10m, 15s, 1m, 2m, 30s, 45s, 5m, then the
                    // labels. This is not duration order, so the pairing of each row, check icon
                    // and label must be kept straight when this list is edited.
                    int i6 = R.id.timeout_10m;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_10m);
                    if (linearLayout3 != null) {
                        i6 = R.id.timeout_10m_check;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_10m_check);
                        if (imageView != null) {
                            i6 = R.id.timeout_15s;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_15s);
                            if (linearLayout4 != null) {
                                i6 = R.id.timeout_15s_check;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_15s_check);
                                if (imageView2 != null) {
                                    i6 = R.id.timeout_1m;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_1m);
                                    if (linearLayout5 != null) {
                                        i6 = R.id.timeout_1m_check;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_1m_check);
                                        if (imageView3 != null) {
                                            i6 = R.id.timeout_2m;
                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_2m);
                                            if (linearLayout6 != null) {
                                                i6 = R.id.timeout_2m_check;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_2m_check);
                                                if (imageView4 != null) {
                                                    i6 = R.id.timeout_30s;
                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_30s);
                                                    if (linearLayout7 != null) {
                                                        i6 = R.id.timeout_30s_check;
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_30s_check);
                                                        if (imageView5 != null) {
                                                            i6 = R.id.timeout_45s;
                                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_45s);
                                                            if (linearLayout8 != null) {
                                                                i6 = R.id.timeout_45s_check;
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_45s_check);
                                                                if (imageView6 != null) {
                                                                    i6 = R.id.timeout_5m;
                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.timeout_5m);
                                                                    if (linearLayout9 != null) {
                                                                        i6 = R.id.timeout_5m_check;
                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.timeout_5m_check);
                                                                        if (imageView7 != null) {
                                                                            i6 = R.id.tv_10m;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_10m);
                                                                            if (textView3 != null) {
                                                                                i6 = R.id.tv_15s;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_15s);
                                                                                if (textView4 != null) {
                                                                                    i6 = R.id.tv_1m;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_1m);
                                                                                    if (textView5 != null) {
                                                                                        i6 = R.id.tv_2m;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_2m);
                                                                                        if (textView6 != null) {
                                                                                            i6 = R.id.tv_30s;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_30s);
                                                                                            if (textView7 != null) {
                                                                                                i6 = R.id.tv_45s;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_45s);
                                                                                                if (textView8 != null) {
                                                                                                    i6 = R.id.tv_5m;
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_5m);
                                                                                                    if (textView9 != null) {
                                                                                                        i6 = R.id.tv_title;
                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_title);
                                                                                                        if (textView10 != null) {
                                                                                                            MaterialCardView materialCardView2 = (MaterialCardView) inflate2;
                                                                                                            // The binding constructor takes the views in the
                                                                                                            // same order they were looked up here. Reordering
                                                                                                            // the arguments would attach rows to the wrong
                                                                                                            // fields.
                                                                                                            DialogCustomSaverBinding dialogCustomSaverBinding = new DialogCustomSaverBinding(materialCardView2, linearLayout3, imageView, linearLayout4, imageView2, linearLayout5, imageView3, linearLayout6, imageView4, linearLayout7, imageView5, linearLayout8, imageView6, linearLayout9, imageView7, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                                            dialog3.setContentView(materialCardView2);
                                                                                                            Window window5 = dialog3.getWindow();
                                                                                                            if (window5 != null) {
                                                                                                                window5.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                            }
                                                                                                            Window window6 = dialog3.getWindow();
                                                                                                            if (window6 != null) {
                                                                                                                window6.setLayout(-1, -2);
                                                                                                            }
                                                                                                            // The window setup is the same as for the brightness
                                                                                                            // dialog: full width, content height, transparent,
                                                                                                            // with 30dp side insets converted from dip to
                                                                                                            // pixels.
                                                                                                            ColorDrawable colorDrawable2 = new ColorDrawable(0);
                                                                                                            Resources resources3 = customSaverModeFragment3.getResources();
                                                                                                            Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                                                                                                            int applyDimension2 = (int) TypedValue.applyDimension(1, 30.0f, resources3.getDisplayMetrics());
                                                                                                            Resources resources4 = customSaverModeFragment3.getResources();
                                                                                                            Intrinsics.checkNotNullExpressionValue(resources4, "resources");
                                                                                                            InsetDrawable insetDrawable2 = new InsetDrawable(colorDrawable2, applyDimension2, 0, (int) TypedValue.applyDimension(1, 30.0f, resources4.getDisplayMetrics()), 0);
                                                                                                            Window window7 = dialog3.getWindow();
                                                                                                            if (window7 != null) {
                                                                                                                window7.setBackgroundDrawable(insetDrawable2);
                                                                                                            }
                                                                                                            // Row labels come from plurals, so the unit word
                                                                                                            // agrees with the number. The count and the format
                                                                                                            // argument are the same value; for example, count 1
                                                                                                            // selects the singular minute form and count 2 the
                                                                                                            // plural.
                                                                                                            textView4.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_second_value, 15, 15));
                                                                                                            textView7.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_second_value, 30, 30));
                                                                                                            textView8.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_second_value, 45, 45));
                                                                                                            textView5.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_minute_value, 1, 1));
                                                                                                            textView6.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_minute_value, 2, 2));
                                                                                                            textView9.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_minute_value, 5, 5));
                                                                                                            textView3.setText(customSaverModeFragment3.getResources().getQuantityString(R.plurals.duration_minute_value, 10, 10));
                                                                                                            // screenTimeout is in milliseconds. A matching
                                                                                                            // option makes exactly one check icon VISIBLE; for
                                                                                                            // example, 120000 shows the 2m check. Any other
                                                                                                            // value, such as 20000, leaves every check icon at
                                                                                                            // whatever visibility the layout declares.
                                                                                                            switch (customSaverModeFragment3.screenTimeout) {
                                                                                                                case 15000:
                                                                                                                    imageView2.setVisibility(0);
                                                                                                                    break;
                                                                                                                case 30000:
                                                                                                                    imageView5.setVisibility(0);
                                                                                                                    break;
                                                                                                                case 45000:
                                                                                                                    imageView6.setVisibility(0);
                                                                                                                    break;
                                                                                                                case 60000:
                                                                                                                    imageView3.setVisibility(0);
                                                                                                                    break;
                                                                                                                case 120000:
                                                                                                                    imageView4.setVisibility(0);
                                                                                                                    break;
                                                                                                                case 300000:
                                                                                                                    imageView7.setVisibility(0);
                                                                                                                    break;
                                                                                                                case 600000:
                                                                                                                    imageView.setVisibility(0);
                                                                                                                    break;
                                                                                                            }
                                                                                                            // Option indexes follow duration order, not lookup
                                                                                                            // order: 0 is 15s, 1 is 30s, 2 is 45s, 3 is 1m, 4 is
                                                                                                            // 2m, 5 is 5m and 6 is 10m. Each listener gets the
                                                                                                            // fragment, the binding and the dialog.
                                                                                                            linearLayout4.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 0));
                                                                                                            linearLayout7.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 1));
                                                                                                            linearLayout8.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 2));
                                                                                                            linearLayout5.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 3));
                                                                                                            linearLayout6.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 4));
                                                                                                            linearLayout9.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 5));
                                                                                                            linearLayout3.setOnClickListener(new TimeoutOptionClickListener(customSaverModeFragment3, dialogCustomSaverBinding, dialog3, 6));
                                                                                                            // The timeout dialog is shown only while the host
                                                                                                            // activity exists and is not finishing.
                                                                                                            Activity activity3 = customSaverModeFragment3.getActivity();
                                                                                                            if (activity3 != null && !activity3.isFinishing()) {
                                                                                                                dialog3.show();
                                                                                                                return;
                                                                                                            }
                                                                                                            return;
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some lookup returned null. The message carries the
                    // resource name of the id held in i6.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i6)));
                }
                // A fragment without a context gets no dialog, and the click is ignored.
                return;
            }
        }
    }

    /**
     * Only stores its arguments, with no validation. A null fragment is caught later by the null
     * check at the start of each branch, and an unlisted action code simply selects the timeout
     * dialog.
     */
    public SaverModeClickListener3(CustomSaverModeFragment customSaverModeFragment, int i) {
        this.action = i;
        this.fragment = customSaverModeFragment;
    }
}
