/*
 * Handles toggles of several settings switches through one listener class, choosing the behaviour
 * from a type tag fixed by whichever constructor built it. Depending on the tag, a change does one
 * of three things. It shows or hides option rows, or it stores the new boolean in shared
 * preferences and forwards it as a bundle to the host activity for its service. Otherwise it
 * launches a coroutine that updates the whitelist card. The target is stored untyped and cast back
 * in the matching branch, so the tag and the target type must agree, which the typed constructors
 * ensure.
 */
package app.ui.handler;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.battery.ui.HibernationBinding;
import com.google.android.material.card.MaterialCardView;

import me.melmera.batterymaster.ui.activity.MainActivity;
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;
import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment;
import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment;

import v4.BrightnessBinding;
import v4.DoNotDisturbBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector set by the constructor: 0 brightness dialog, 1 do-not-disturb, 2
     * hibernation, 3 indicator, 4 notification, 5 whitelist; any value outside 0 to 4 reaches the
     * whitelist branch.
     */
    public final int type;
    /**
     * Holds the binding or fragment given to the constructor; each branch casts it to the type its
     * tag implies, so a mismatched pair would throw ClassCastException.
     */
    public final Object target;

    /**
     * Builds a tag-0 listener whose divider and options layout are the views that get toggled.
     */
    public SettingSwitchListener(BrightnessBinding brightnessBinding) {
        this.type = 0;
        this.target = brightnessBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int listenerType = this.type;
        // Starts as GONE (8), with cardVisibility as VISIBLE (0); the branches below override one
        // of them depending on the checked state.
        int visibility = 8;
        int cardVisibility = 0;
        switch (listenerType) {
            case 0:
                BrightnessBinding brightnessBinding = (BrightnessBinding) this.target;
                int zero = CustomSaverModeFragment.zero;
                Intrinsics.checkNotNullParameter(brightnessBinding, "$dialogBinding");
                View view = (View) brightnessBinding.dividerView;
                // Checking the switch hides the divider and options layout; unchecking shows them.
                if (!z) {
                    visibility = 0;
                }
                view.setVisibility(visibility);
                ((LinearLayout) brightnessBinding.optionsLayout).setVisibility(visibility);
                return;
            case 1:
                SettingDoNotDisturbFragment settingDoNotDisturbFragment = (SettingDoNotDisturbFragment) this.target;
                int initialState = SettingDoNotDisturbFragment.INITIAL_STATE;
                // Fails at once on a null target, before any view or preference is touched.
                Intrinsics.checkNotNullParameter(settingDoNotDisturbFragment, "this$0");
                DoNotDisturbBinding doNotDisturbBinding = settingDoNotDisturbFragment.binding;
                DoNotDisturbBinding doNotDisturbBinding2;
                // Both paths read binding again before the card update; a null binding at either
                // point throws as an uninitialized lateinit property.
                if (z) {
                    if (doNotDisturbBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) doNotDisturbBinding.hintText).setVisibility(0);
                    doNotDisturbBinding2 = settingDoNotDisturbFragment.binding;
                    if (doNotDisturbBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    if (doNotDisturbBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) doNotDisturbBinding.hintText).setVisibility(8);
                    doNotDisturbBinding2 = settingDoNotDisturbFragment.binding;
                    if (doNotDisturbBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Only the unchecked path hides the settings card; when checked, it stays
                    // VISIBLE.
                    cardVisibility = 8;
                }
                ((MaterialCardView) doNotDisturbBinding2.settingsCard).setVisibility(cardVisibility);
                // commit writes synchronously, so the value is stored before the service is told
                // about it.
                settingDoNotDisturbFragment.getSharedPrefs().edit().putBoolean("KEY_DO_NOT_DISTURB_ENABLE", z).commit();
                // The bundle names the changed key under KEY_SEND_SHARED_PREF and carries the new
                // value under that same key, so the receiver can look the value up by the name it
                // was given.
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SEND_SHARED_PREF", "KEY_DO_NOT_DISTURB_ENABLE");
                bundle.putBoolean("KEY_DO_NOT_DISTURB_ENABLE", z);
                FragmentActivity activity = settingDoNotDisturbFragment.getActivity();
                // Without an attached activity the preference is still saved, but the service is
                // not notified; the cast requires the host to be MainActivity.
                if (activity != null) {
                    ((MainActivity) activity).sendSharedPrefToService(bundle);
                    return;
                }
                return;
            case 2:
                SettingHibernationFragment settingHibernationFragment = (SettingHibernationFragment) this.target;
                int defaultMode = SettingHibernationFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(settingHibernationFragment, "this$0");
                // The flag is stored before any view changes, so a missing appSharedPref throws
                // before the layout is touched.
                SharedPreferences sharedPreferences = settingHibernationFragment.appSharedPref;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("KEY_HIBERNATION_MODE_ENABLE", z).commit();
                    HibernationBinding hibernationBinding;
                    if (z) {
                        HibernationBinding hibernationBinding2 = settingHibernationFragment.binding;
                        if (hibernationBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        hibernationBinding2.optionsLayout.setVisibility(0);
                        hibernationBinding = settingHibernationFragment.binding;
                        if (hibernationBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Reuses the outer variable so the divider below matches the options
                        // layout: VISIBLE when checked, GONE when unchecked.
                        visibility = 0;
                    } else {
                        HibernationBinding hibernationBinding3 = settingHibernationFragment.binding;
                        if (hibernationBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        hibernationBinding3.optionsLayout.setVisibility(8);
                        hibernationBinding = settingHibernationFragment.binding;
                        if (hibernationBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    hibernationBinding.optionsDivider.setVisibility(visibility);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                throw null;
            case 3:
                SettingIndicatorFragment settingIndicatorFragment = (SettingIndicatorFragment) this.target;
                int defaultValue = SettingIndicatorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingIndicatorFragment, "this$0");
                // apply updates the in-memory value at once and writes to disk in the background,
                // whereas the do-not-disturb and hibernation branches use the synchronous commit.
                settingIndicatorFragment.getSharedPref().edit().putBoolean("KEY_INDICATOR_HIGH_PRIORITY_ENABLE", z).apply();
                Bundle bundle2 = new Bundle();
                // Same key-name-plus-value bundle shape as the do-not-disturb branch, so the
                // service reads both the same way.
                bundle2.putString("KEY_SEND_SHARED_PREF", "KEY_INDICATOR_HIGH_PRIORITY_ENABLE");
                bundle2.putBoolean("KEY_INDICATOR_HIGH_PRIORITY_ENABLE", z);
                FragmentActivity activity2 = settingIndicatorFragment.getActivity();
                if (activity2 != null) {
                    ((MainActivity) activity2).sendSharedPrefToService(bundle2);
                    return;
                }
                return;
            case 4:
                SettingNotificationFragment settingNotificationFragment = (SettingNotificationFragment) this.target;
                int defaultFlag = SettingNotificationFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingNotificationFragment, "this$0");
                // Mirrors the indicator branch with the notification priority key: stored with
                // apply, then forwarded only while an activity is attached.
                settingNotificationFragment.getSharedPref().edit().putBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", z).apply();
                Bundle bundle3 = new Bundle();
                bundle3.putString("KEY_SEND_SHARED_PREF", "KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE");
                bundle3.putBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", z);
                FragmentActivity activity3 = settingNotificationFragment.getActivity();
                if (activity3 != null) {
                    ((MainActivity) activity3).sendSharedPrefToService(bundle3);
                    return;
                }
                return;
            // Handles tag 5 and any other tag that no case above matched.
            default:
                SettingWhitelistFragment settingWhitelistFragment = (SettingWhitelistFragment) this.target;
                int requestCode = SettingWhitelistFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingWhitelistFragment, "this$0");
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Launches in a new scope on the main dispatcher with default start, so the
                // whitelist card coroutine is dispatched to the main thread, where it may touch
                // views; it receives the checked state and the fragment.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> WhitelistCardVisibilityCoroutineKt.whitelistCardVisibilityCoroutine(z, settingWhitelistFragment, continuation));
                return;
        }
    }

    /**
     * Each remaining constructor pairs one target type with a fixed tag, which keeps the casts in
     * onCheckedChanged valid.
     */
    public SettingSwitchListener(SettingDoNotDisturbFragment settingDoNotDisturbFragment) {
        this.type = 1;
        this.target = settingDoNotDisturbFragment;
    }

    public SettingSwitchListener(SettingHibernationFragment settingHibernationFragment) {
        this.type = 2;
        this.target = settingHibernationFragment;
    }

    public SettingSwitchListener(SettingIndicatorFragment settingIndicatorFragment) {
        this.type = 3;
        this.target = settingIndicatorFragment;
    }

    public SettingSwitchListener(SettingNotificationFragment settingNotificationFragment) {
        this.type = 4;
        this.target = settingNotificationFragment;
    }

    public SettingSwitchListener(SettingWhitelistFragment settingWhitelistFragment) {
        this.type = 5;
        this.target = settingWhitelistFragment;
    }
}
