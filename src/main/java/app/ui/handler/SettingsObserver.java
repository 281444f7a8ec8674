/*
 * Keeps the settings screen's summary labels in step with stored preferences and live data, acting
 * as a LiveData observer whose behaviour is picked by a type tag. Tag 0 re-reads every setting
 * from the fragment's preference stores and rewrites each label. When the whitelist is on, it also
 * subscribes a tag-2 observer to the live whitelist count, and tag 2 then writes a pluralised
 * count into the whitelist label. Tag 1 removes the native ad once a limited flag arrives. The
 * tag-0 instance owns the count subscription and drops it before each resubscription or when the
 * whitelist is off.
 */
package app.ui.handler;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.TextView;

import app.battery.ui.SettingsFragmentBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.viewmodel.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Observer, so onChanged receives Object and each branch casts it: Boolean for
 * tags 0 and 1, Integer for tag 2; a payload of another type throws ClassCastException.
 */
public final class SettingsObserver implements Observer {
    /**
     * 0 refreshes all summaries, 1 handles the ad flag, and 2 or any other value shows the
     * whitelist count.
     */
    public final int type;
    /**
     * The fragment whose binding, resources and preferences every branch reads; tag 0 also uses
     * its view lifecycle owner for the nested count subscription.
     */
    public final SettingFragment fragment;
    /**
     * Whitelist count source currently observed on behalf of this tag-0 instance, or null when no
     * subscription is active.
     */
    private LiveData countLiveData;
    /**
     * The tag-2 observer attached to countLiveData, kept so that this exact instance can be
     * removed later.
     */
    private SettingsObserver countObserver;

    /**
     * Dispatches on the tag. Each branch reads the fragment's binding afresh at every use and
     * throws as an uninitialized lateinit property if it is null, so values must only arrive while
     * the fragment's view binding is set.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                // The Boolean payload is never read: any emission, true or false, triggers a full
                // refresh of every label.
                Boolean bool = (Boolean) obj;
                int initialIndex = SettingFragment.INITIAL_INDEX;
                // Fails at once if this observer was built with a null fragment.
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Skips the whole refresh when the fragment is not added, because getResources on
                // a fragment without a host throws IllegalStateException.
                if (settingFragment.isAdded()) {
                    // Language defaults to LANGUAGE_SYSTEM when unset; a stored code not listed
                    // below matches no case and leaves the label unchanged.
                    String string = settingFragment.getSharedPref().getString("KEY_LANGUAGE", "LANGUAGE_SYSTEM");
                    // If the result is null, only the language label is skipped; the remaining
                    // settings are still refreshed.
                    if (string != null) {
                        // Each language code maps to a fixed literal label that does not change
                        // with the UI locale; only LANGUAGE_SYSTEM resolves its text through
                        // resources.
                        switch (string) {
                            // Case labels must match the stored codes exactly, since a string
                            // switch compares hash first and then equals, and it is
                            // case-sensitive.
                            case "LANGUAGE_SPANISH":
                                SettingsFragmentBinding settingsFragmentBinding = settingFragment.binding;
                                if (settingsFragmentBinding != null) {
                                    settingsFragmentBinding.languageValue.setText("Español");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_HINDI":
                                SettingsFragmentBinding settingsFragmentBinding2 = settingFragment.binding;
                                if (settingsFragmentBinding2 != null) {
                                    settingsFragmentBinding2.languageValue.setText("हिंदी");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_TURKISH":
                                SettingsFragmentBinding settingsFragmentBinding3 = settingFragment.binding;
                                if (settingsFragmentBinding3 != null) {
                                    settingsFragmentBinding3.languageValue.setText("Türk");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_RUSSIAN":
                                SettingsFragmentBinding settingsFragmentBinding4 = settingFragment.binding;
                                if (settingsFragmentBinding4 != null) {
                                    settingsFragmentBinding4.languageValue.setText("P\u0443\u0441\u0441\u043a\u0438\u0439");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_INDONESIAN":
                                SettingsFragmentBinding settingsFragmentBinding5 = settingFragment.binding;
                                if (settingsFragmentBinding5 != null) {
                                    settingsFragmentBinding5.languageValue.setText("Indonesia");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_FRENCH":
                                SettingsFragmentBinding settingsFragmentBinding6 = settingFragment.binding;
                                if (settingsFragmentBinding6 != null) {
                                    settingsFragmentBinding6.languageValue.setText("Français");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_KOREAN":
                                SettingsFragmentBinding settingsFragmentBinding7 = settingFragment.binding;
                                if (settingsFragmentBinding7 != null) {
                                    settingsFragmentBinding7.languageValue.setText("한국어");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_SERBIAN":
                                SettingsFragmentBinding settingsFragmentBinding8 = settingFragment.binding;
                                if (settingsFragmentBinding8 != null) {
                                    settingsFragmentBinding8.languageValue.setText("Српски");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            // The system entry is the one label that follows the current locale,
                            // through the system_language string resource.
                            case "LANGUAGE_SYSTEM":
                                SettingsFragmentBinding settingsFragmentBinding9 = settingFragment.binding;
                                if (settingsFragmentBinding9 != null) {
                                    settingsFragmentBinding9.languageValue.setText(settingFragment.getResources().getString(R.string.system_language));
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_VIETNAMESE":
                                SettingsFragmentBinding settingsFragmentBinding10 = settingFragment.binding;
                                if (settingsFragmentBinding10 != null) {
                                    settingsFragmentBinding10.languageValue.setText("Tiếng Việt");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_ARABIC":
                                SettingsFragmentBinding settingsFragmentBinding11 = settingFragment.binding;
                                if (settingsFragmentBinding11 != null) {
                                    settingsFragmentBinding11.languageValue.setText("\u0639\u0631\u0628\u064a");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_PERSIAN":
                                SettingsFragmentBinding settingsFragmentBinding12 = settingFragment.binding;
                                if (settingsFragmentBinding12 != null) {
                                    settingsFragmentBinding12.languageValue.setText("\u0641\u0627\u0631\u0633\u06cc");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_THAI":
                                SettingsFragmentBinding settingsFragmentBinding13 = settingFragment.binding;
                                if (settingsFragmentBinding13 != null) {
                                    settingsFragmentBinding13.languageValue.setText("ภาษาไทย");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_ENGLISH":
                                SettingsFragmentBinding settingsFragmentBinding14 = settingFragment.binding;
                                if (settingsFragmentBinding14 != null) {
                                    settingsFragmentBinding14.languageValue.setText("English");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case "LANGUAGE_PORTUGUESE":
                                SettingsFragmentBinding settingsFragmentBinding15 = settingFragment.binding;
                                if (settingsFragmentBinding15 != null) {
                                    settingsFragmentBinding15.languageValue.setText("Português");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            // Every case, including this last one, breaks after setting the text;
                            // a null binding in any case throws as an uninitialized lateinit
                            // property instead.
                            case "LANGUAGE_ROMANIA":
                                SettingsFragmentBinding settingsFragmentBindingRomania = settingFragment.binding;
                                if (settingsFragmentBindingRomania != null) {
                                    settingsFragmentBindingRomania.languageValue.setText("Română");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                        }
                    }
                    // Appearance defaults to APPEARANCE_AUTO_SYSTEM when unset.
                    String string2 = settingFragment.getSharedPref().getString("KEY_APPEARANCE", "APPEARANCE_AUTO_SYSTEM");
                    if (string2 != null) {
                        // A string switch written as hash comparisons: each hash test is followed
                        // by equals, so a colliding string cannot pick the wrong label, and an
                        // unknown value leaves appearanceValue as it was.
                        int hashCode = string2.hashCode();
                        if (hashCode != -1362717071) {
                            if (hashCode != 713059675) {
                                // The auto value uses the shared auto string resource, the same
                                // one the silent-mode auto value shows below.
                                if (hashCode == 1684351844 && string2.equals("APPEARANCE_AUTO_SYSTEM")) {
                                    SettingsFragmentBinding settingsFragmentBinding16 = settingFragment.binding;
                                    if (settingsFragmentBinding16 != null) {
                                        settingsFragmentBinding16.appearanceValue.setText(settingFragment.getResources().getString(R.string.auto));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            } else if (string2.equals("APPEARANCE_LIGHT")) {
                                SettingsFragmentBinding settingsFragmentBinding17 = settingFragment.binding;
                                if (settingsFragmentBinding17 != null) {
                                    settingsFragmentBinding17.appearanceValue.setText(settingFragment.getResources().getString(R.string.light));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else if (string2.equals("APPEARANCE_DARK")) {
                            SettingsFragmentBinding settingsFragmentBinding18 = settingFragment.binding;
                            if (settingsFragmentBinding18 != null) {
                                settingsFragmentBinding18.appearanceValue.setText(settingFragment.getResources().getString(R.string.dark));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    // Temperature unit defaults to TEMPERATURE_C; only TEMPERATURE_C and
                    // TEMPERATURE_F change the label, and anything else leaves it as it was.
                    String string3 = settingFragment.getSharedPref().getString("KEY_TEMPERATURE", "TEMPERATURE_C");
                    if (string3 != null) {
                        int hashCode2 = string3.hashCode();
                        if (hashCode2 != -1261477864) {
                            // The unit symbols are fixed literals and are not taken from
                            // resources, so they are the same in every locale.
                            if (hashCode2 == -1261477861 && string3.equals("TEMPERATURE_F")) {
                                SettingsFragmentBinding settingsFragmentBinding19 = settingFragment.binding;
                                if (settingsFragmentBinding19 != null) {
                                    settingsFragmentBinding19.temperatureValue.setText("°F");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else if (string3.equals("TEMPERATURE_C")) {
                            SettingsFragmentBinding settingsFragmentBinding20 = settingFragment.binding;
                            if (settingsFragmentBinding20 != null) {
                                settingsFragmentBinding20.temperatureValue.setText("°C");
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    // The hibernation and whitelist flags are read from appSharedPref rather than
                    // getSharedPref, and both default to false; an uninitialized appSharedPref
                    // throws here, after the earlier labels have already been written.
                    SharedPreferences sharedPreferences = settingFragment.appSharedPref;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                        throw null;
                    } else if (sharedPreferences.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false)) {
                        SettingsFragmentBinding settingsFragmentBinding21 = settingFragment.binding;
                        if (settingsFragmentBinding21 != null) {
                            settingsFragmentBinding21.hibernationValue.setText(settingFragment.getResources().getString(R.string.enabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        SettingsFragmentBinding settingsFragmentBinding22 = settingFragment.binding;
                        if (settingsFragmentBinding22 != null) {
                            settingsFragmentBinding22.hibernationValue.setText(settingFragment.getResources().getString(R.string.disabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Read again from the field, so the null check is repeated here before the
                    // whitelist flag is used.
                    SharedPreferences sharedPreferences2 = settingFragment.appSharedPref;
                    if (sharedPreferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                        throw null;
                    } else if (sharedPreferences2.getBoolean("KEY_WHITELIST_ENABLE", false)) {
                        // Detaching first means repeated refreshes never leave an older count
                        // observer attached alongside the new one.
                        detachCountObserver();
                        // Gets a new live count query from the whitelist DAO through the view
                        // model's repository; each refresh replaces the previous query.
                        this.countLiveData = ((MainViewModel) settingFragment.viewModelDelegate.getValue()).repository.getWhitelistDao().observeCount(true);
                        // The count observer is a separate tag-2 instance whose own countLiveData
                        // stays null, so it never subscribes further.
                        this.countObserver = new SettingsObserver(settingFragment, 2);
                        // Bound to the fragment's view lifecycle owner, so LiveData also removes
                        // the observer by itself when that view lifecycle is destroyed.
                        this.countLiveData.observe(settingFragment.getViewLifecycleOwner(), this.countObserver);
                    } else {
                        // Dropping the subscription here stops a later count emission from
                        // overwriting the disabled text set just below.
                        detachCountObserver();
                        SettingsFragmentBinding settingsFragmentBinding23 = settingFragment.binding;
                        if (settingsFragmentBinding23 != null) {
                            settingsFragmentBinding23.whitelistValue.setText(settingFragment.getResources().getString(R.string.disabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // The low and full battery alarm flags default to false, so an unset
                    // preference shows as disabled.
                    if (settingFragment.getSharedPref().getBoolean("KEY_LOW_ALARM_ENABLE", false)) {
                        SettingsFragmentBinding settingsFragmentBinding24 = settingFragment.binding;
                        if (settingsFragmentBinding24 != null) {
                            settingsFragmentBinding24.lowAlarmValue.setText(settingFragment.getResources().getString(R.string.enabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        SettingsFragmentBinding settingsFragmentBinding25 = settingFragment.binding;
                        if (settingsFragmentBinding25 != null) {
                            settingsFragmentBinding25.lowAlarmValue.setText(settingFragment.getResources().getString(R.string.disabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Same pattern as the low alarm: the enabled string when true, the disabled
                    // string when false or unset.
                    if (settingFragment.getSharedPref().getBoolean("KEY_FULL_ALARM_ENABLE", false)) {
                        SettingsFragmentBinding settingsFragmentBinding26 = settingFragment.binding;
                        if (settingsFragmentBinding26 != null) {
                            settingsFragmentBinding26.fullAlarmValue.setText(settingFragment.getResources().getString(R.string.enabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        SettingsFragmentBinding settingsFragmentBinding27 = settingFragment.binding;
                        if (settingsFragmentBinding27 != null) {
                            settingsFragmentBinding27.fullAlarmValue.setText(settingFragment.getResources().getString(R.string.disabled));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // One binding read covers the overheating switch; a null binding throws here,
                    // before the silent-mode and do-not-disturb labels are written.
                    SettingsFragmentBinding settingsFragmentBinding28 = settingFragment.binding;
                    if (settingsFragmentBinding28 != null) {
                        // The overheating alert defaults to on; setChecked fires any
                        // checked-change listener on the switch when the state actually changes.
                        settingsFragmentBinding28.overheatingSwitch.setChecked(settingFragment.getSharedPref().getBoolean("KEY_OVERHEATING_ALERT", true));
                        // Silent mode defaults to SILENT_MODE_AUTO_SYSTEM; auto, vibrate and
                        // sound-and-vibrate are the three recognised values, and anything else
                        // leaves the label as it is.
                        String string4 = settingFragment.getSharedPref().getString("KEY_SILENT_MODE", "SILENT_MODE_AUTO_SYSTEM");
                        if (string4 != null) {
                            int hashCode3 = string4.hashCode();
                            // Each hash test picks a candidate and equals confirms it, so only an
                            // exact stored string changes silentModeValue.
                            if (hashCode3 != -363335539) {
                                if (hashCode3 == 961592525) {
                                    if (string4.equals("SILENT_MODE_AUTO_SYSTEM")) {
                                        SettingsFragmentBinding settingsFragmentBinding29 = settingFragment.binding;
                                        if (settingsFragmentBinding29 != null) {
                                            settingsFragmentBinding29.silentModeValue.setText(settingFragment.getResources().getString(R.string.auto));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else if (hashCode3 == 1779259997 && string4.equals("SILENT_MODE_VIBRATE")) {
                                    SettingsFragmentBinding settingsFragmentBinding30 = settingFragment.binding;
                                    if (settingsFragmentBinding30 != null) {
                                        settingsFragmentBinding30.silentModeValue.setText(settingFragment.getResources().getString(R.string.vibrate));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            } else if (string4.equals("SILENT_MODE_SOUND_VIBRATE")) {
                                SettingsFragmentBinding settingsFragmentBinding31 = settingFragment.binding;
                                if (settingsFragmentBinding31 != null) {
                                    settingsFragmentBinding31.silentModeValue.setText(settingFragment.getResources().getString(R.string.sound_and_vibrate));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                        // Unlike the other flags, do-not-disturb defaults to true, so an unset
                        // preference shows as enabled.
                        if (settingFragment.getSharedPref().getBoolean("KEY_DO_NOT_DISTURB_ENABLE", true)) {
                            SettingsFragmentBinding settingsFragmentBinding32 = settingFragment.binding;
                            if (settingsFragmentBinding32 != null) {
                                settingsFragmentBinding32.doNotDisturbValue.setText(settingFragment.getResources().getString(R.string.enabled));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            SettingsFragmentBinding settingsFragmentBinding33 = settingFragment.binding;
                            if (settingsFragmentBinding33 != null) {
                                settingsFragmentBinding33.doNotDisturbValue.setText(settingFragment.getResources().getString(R.string.disabled));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        // Reached when the binding is null at the overheating step; the labels set
                        // earlier in this refresh stay as written.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // A fragment that is not added reaches this return directly, without touching any
                // view.
                return;
            case 1:
                SettingFragment settingFragment2 = this.fragment;
                // Tag 1 expects a non-null Boolean; a null emission fails the check below with a
                // message naming isLimited.
                Boolean isLimited = (Boolean) obj;
                int initialIndex2 = SettingFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(settingFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(isLimited, "isLimited");
                // Only a true value acts: the native ad is destroyed and its container hidden.
                // False leaves the ad as it is, so this branch never shows it again.
                if (isLimited.booleanValue()) {
                    SettingsFragmentBinding settingsFragmentBinding34 = settingFragment2.binding;
                    if (settingsFragmentBinding34 != null) {
                        settingsFragmentBinding34.templateView.destroyNativeAd();
                        SettingsFragmentBinding settingsFragmentBinding35 = settingFragment2.binding;
                        if (settingsFragmentBinding35 != null) {
                            // 8 is View.GONE, so the ad slot stops taking space in the layout.
                            settingsFragmentBinding35.adView.setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                // Tag 2 and any unlisted tag land here; the payload is the count emitted by the
                // whitelist DAO query.
                SettingFragment settingFragment3 = this.fragment;
                Integer num = (Integer) obj;
                int initialIndex3 = SettingFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(settingFragment3, "this$0");
                SettingsFragmentBinding settingsFragmentBinding36 = settingFragment3.binding;
                if (settingsFragmentBinding36 != null) {
                    TextView textView = settingsFragmentBinding36.whitelistValue;
                    Resources resources = settingFragment3.getResources();
                    // A null count from the LiveData fails this check before any text is set.
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    // The count both picks the plural form for the current locale and fills the
                    // format argument; for example, 3 selects the locale's plural entry for three
                    // and inserts 3.
                    textView.setText(resources.getQuantityString(R.plurals.item, num.intValue(), num));
                    return;
                }
                // Reached only when the binding is null, which throws as an uninitialized lateinit
                // property access.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    /**
     * The tag is not validated; values other than 0 and 1 behave as the count observer.
     */
    public SettingsObserver(SettingFragment settingFragment, int type) {
        this.type = type;
        this.fragment = settingFragment;
    }

    /**
     * Removes the same observer instance that was attached and clears the source reference, so a
     * second call, or a call with nothing attached, does nothing.
     */
    private void detachCountObserver() {
        // On the tag-0 path, countObserver is set together with countLiveData, so the removal
        // targets the observer actually attached.
        if (this.countLiveData != null) {
            this.countLiveData.removeObserver(this.countObserver);
            // countObserver is left set but is not used again until the next subscription replaces
            // it.
            this.countLiveData = null;
        }
    }
}
