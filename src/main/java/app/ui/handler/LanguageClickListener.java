/*
 * Handles clicks on the language settings screen, with the branch fixed by kind when the listener
 * is built: kind 0 leaves the screen, and every other kind switches the app to one language. A
 * language branch hides the row indicators, sets the locale through SystemUtil, shows the chosen
 * row's check, saves a LANGUAGE_ name through the fragment, passes the language code to
 * applyLanguageCode, and then launches a coroutine on the main dispatcher that runs a helper
 * function with the fragment. Each branch needs the fragment's binding; without it the click ends
 * in an exception after the locale has already changed.
 */
package app.ui.handler;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import java.util.Locale;

import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment;

import app.battery.ui.LanguageBinding;
import app.settings.SystemUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Handles the back button and the 16 language selection clicks in [SettingLanguageFragment].
 */
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is back, 1 is the system language, 2 to 15 are one fixed
     * language each, and any other value, including 16 and negatives, falls to Korean.
     */
    public final int kind;
    /**
     * The screen every branch reads and updates; a null reference makes each click throw at the
     * first parameter check.
     */
    public final SettingLanguageFragment fragment;

    public LanguageClickListener(SettingLanguageFragment f, int kind) {
        this.fragment = f;
        this.kind = kind;
    }

    /**
     * Every branch finishes its visible and stored changes before returning; the only deferred
     * work is the coroutine, which is dispatched to Dispatchers.Main rather than run inside
     * onClick.
     */
    @Override public void onClick(View v) {
        switch (kind) {
            // Back row: leaves the screen and flips SystemUtil.whitelistEnabled; no language state
            // is touched here.
            case 0: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                // Kotlin's null check throws NullPointerException naming this$0 if the fragment is
                // null, before any state changes.
                Intrinsics.checkNotNullParameter(f, "this$0");
                // Back navigation runs first; the toggle below still runs afterwards on the same
                // click.
                NavHostFragment.findNavController(f).navigateUp();
                SystemUtil systemUtil = SystemUtil.INSTANCE;
                // Inverts the current flag, so true becomes false and false becomes true; while no
                // value has been set, the null check leaves it unset.
                Boolean bool = SystemUtil.whitelistEnabled.getValue();
                if (bool != null) {
                    SystemUtil.whitelistEnabled.setValue(Boolean.valueOf(!bool.booleanValue()));
                    return;
                }
                return;
            }
            // System row: the only branch whose code is read from a Locale instead of a literal.
            case 1: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // Indicators are hidden before this row's check is shown, so the row made visible
                // is the one just tapped.
                f.hideIndicators();
                // The locale comes from SystemUtil.systemLocale instead of a fixed code, so this
                // row follows whatever locale that field holds.
                SystemUtil.INSTANCE.setLocale(SystemUtil.systemLocale);
                // The binding is read once into a local and that same object is used for the check
                // view.
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    // 0 is View.VISIBLE; every branch uses the same value for its own check view.
                    binding.checkSystem.setVisibility(0);
                    // The saved name marks the system choice, not a language, so the code passed
                    // on below is worked out from the locale each time.
                    f.saveLanguage("LANGUAGE_SYSTEM");
                    // Only the language part of the locale is used; a locale of en-US gives en,
                    // and the country is dropped.
                    String language = SystemUtil.systemLocale.getLanguage();
                    Intrinsics.checkNotNullExpressionValue(language, "SystemUtil.systemLocale.language");
                    f.applyLanguageCode(language);
                    // A fresh CoroutineScope on the main dispatcher, not bound to the fragment's
                    // lifecycle, runs languageRecreateTask with f; CoroutineStart.DEFAULT
                    // schedules it at once, and the returned Job is not kept, so nothing here
                    // cancels it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateTaskKt.languageRecreateTask(f, continuation));
                    return;
                }
                // Reached only when binding is null; if the throw helper returns, throw null raises
                // a NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Hindi row; branches 2 to 15 and the default share one pattern and differ only in
            // their data.
            case 2: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // In each fixed-language branch the same literal, here hi, goes to the Locale and
                // to applyLanguageCode; change both together.
                SystemUtil.INSTANCE.setLocale(new Locale("hi"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkHindi.setVisibility(0);
                    // The saved value is a name per language, not the code: here LANGUAGE_HINDI
                    // while the code is hi.
                    f.saveLanguage("LANGUAGE_HINDI");
                    f.applyLanguageCode("hi");
                    // Each branch launches a different helper with the same pair of arguments: the
                    // fragment and the coroutine's continuation.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateTask11Kt.languageRecreateTask11(f, continuation));
                    return;
                }
                // Reached only with a null binding: by then SystemUtil holds the new locale and
                // the indicators are hidden, but nothing is saved or applied.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // Same steps as the Hindi branch with th; the branches differ only in the locale,
                // the check view, the saved name, the code and the helper.
                SystemUtil.INSTANCE.setLocale(new Locale("th"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkThai.setVisibility(0);
                    f.saveLanguage("LANGUAGE_THAI");
                    f.applyLanguageCode("th");
                    // The launch comes after saveLanguage and applyLanguageCode, so the helper
                    // starts only once both calls have returned.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreate12CoroutineKt.languageRecreate12Coroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 4: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // ar follows the same order: hide, set locale, check binding, show, save, apply,
                // launch.
                SystemUtil.INSTANCE.setLocale(new Locale("ar"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkArabic.setVisibility(0);
                    f.saveLanguage("LANGUAGE_ARABIC");
                    f.applyLanguageCode("ar");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreate13CoroutineKt.languageRecreate13Coroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 5: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("fa"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkPersian.setVisibility(0);
                    f.saveLanguage("LANGUAGE_PERSIAN");
                    f.applyLanguageCode("fa");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreate14CoroutineKt.languageRecreate14Coroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 6: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // Serbian row; the Locale is built from the bare language code with no country, so
                // no country-specific variant is selected.
                SystemUtil.INSTANCE.setLocale(new Locale("sr"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkSerbian.setVisibility(0);
                    f.saveLanguage("LANGUAGE_SERBIAN");
                    f.applyLanguageCode("sr");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreate15CoroutineKt.languageRecreate15Coroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 7: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("ro"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkRomanian.setVisibility(0);
                    // The saved name LANGUAGE_ROMANIA differs in form from the other LANGUAGE_
                    // names, so code that compares saved values has to use it exactly as written.
                    f.saveLanguage("LANGUAGE_ROMANIA");
                    f.applyLanguageCode("ro");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecreateActivityCoroutineKt.recreateActivityCoroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 8: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("en"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkEnglish.setVisibility(0);
                    f.saveLanguage("LANGUAGE_ENGLISH");
                    f.applyLanguageCode("en");
                    // The English branch launches onViewCreatedFirstRecreate, a helper named for
                    // onViewCreated, from this click with the same arguments as the rest.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnViewCreatedFirstRecreateKt.onViewCreatedFirstRecreate(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 9: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("fr"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkFrench.setVisibility(0);
                    f.saveLanguage("LANGUAGE_FRENCH");
                    f.applyLanguageCode("fr");
                    // French likewise launches onViewCreatedSecondRecreate.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnViewCreatedSecondRecreateKt.onViewCreatedSecondRecreate(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 10: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("es"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkSpanish.setVisibility(0);
                    f.saveLanguage("LANGUAGE_SPANISH");
                    f.applyLanguageCode("es");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateCoroutineKt.languageRecreateCoroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 11: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("pt"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkPortuguese.setVisibility(0);
                    f.saveLanguage("LANGUAGE_PORTUGUESE");
                    f.applyLanguageCode("pt");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateAltCoroutineKt.languageRecreateAltCoroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 12: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("vi"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkVietnamese.setVisibility(0);
                    f.saveLanguage("LANGUAGE_VIETNAMESE");
                    f.applyLanguageCode("vi");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateSecondCoroutineKt.languageRecreateSecondCoroutine(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 13: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // Turkish row, code tr; as in the other rows, the Locale carries no country or
                // script.
                SystemUtil.INSTANCE.setLocale(new Locale("tr"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkTurkish.setVisibility(0);
                    f.saveLanguage("LANGUAGE_TURKISH");
                    f.applyLanguageCode("tr");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateCoroutine2Kt.languageRecreateCoroutine2(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 14: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // The literal in is used for both the Locale and applyLanguageCode, and the row
                // saves LANGUAGE_INDONESIAN.
                SystemUtil.INSTANCE.setLocale(new Locale("in"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkIndonesian.setVisibility(0);
                    f.saveLanguage("LANGUAGE_INDONESIAN");
                    f.applyLanguageCode("in");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateAltCoroutine2Kt.languageRecreateAltCoroutine2(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 15: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                // Russian row, code ru; as in every branch, the indicators are hidden before the
                // binding check, so a null binding leaves every check hidden.
                SystemUtil.INSTANCE.setLocale(new Locale("ru"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkRussian.setVisibility(0);
                    f.saveLanguage("LANGUAGE_RUSSIAN");
                    f.applyLanguageCode("ru");
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateCoroutine2Kt.languageRecreateCoroutine2(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The default covers kind 16 and any value the cases above do not match, including
            // negatives, so an unexpected kind switches to Korean rather than doing nothing.
            default: {
                SettingLanguageFragment f = this.fragment;
                int defaultCode = SettingLanguageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                SystemUtil.INSTANCE.setLocale(new Locale("ko"));
                LanguageBinding binding = f.binding;
                if (binding != null) {
                    binding.checkKorean.setVisibility(0);
                    f.saveLanguage("LANGUAGE_KOREAN");
                    f.applyLanguageCode("ko");
                    // Korean launches languageRecreateTask10 with the fragment, after the save and
                    // apply calls above.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageRecreateTask10Kt.languageRecreateTask10(f, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
