/*
 * Runs a settings screen where the user picks the app language from a list, each row with a check
 * mark beside it. onCreateView inflates the layout, gathers its views into a LanguageBinding,
 * sizes the status-bar and divider views, and shows the check for the value stored under
 * "KEY_LANGUAGE" in the injected SharedPreferences. onViewCreated gives each language row a
 * LanguageClickListener with its own integer code. The listener calls back into setLocale,
 * applyLanguage and hideAllChecks. applyLanguage saves the choice and sends it to MainActivity in
 * a Bundle. binding is only set in onCreateView, so every later method depends on that having run
 * first.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.Navigation
import dagger.hilt.android.AndroidEntryPoint
import app.battery.ui.LanguageBinding
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltLanguageFragmentBase
import app.ui.handler.LanguageClickListener
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import app.settings.SystemUtil
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects sharedPref when the fragment attaches, so it is ready by the time onCreate and
 * onCreateView read it.
 */
@AndroidEntryPoint
class SettingLanguageFragment : HiltLanguageFragmentBase() {

    companion object {
        /**
         * Code 0 goes only to the back view's click listener; the language rows use codes 1 to 16.
         */
        const val DEFAULT_CODE = 0
        const val defaultCode = DEFAULT_CODE // as HighlightTouchListener reads it
    }

    @JvmField
    var visibleRect: Rect? = null

    @Inject
    lateinit var sharedPref: SharedPreferences

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LanguageBinding

    // LanguageClickListener calls setLocale, applyLanguage and hideAllChecks by these names.
    fun applyLanguageCode(code: String) = setLocale(code)

    /**
     * Same as applyLanguage: saves the code and, when an activity is attached, forwards it to
     * MainActivity.
     */
    fun saveLanguage(code: String) = applyLanguage(code)

    /**
     * Same as hideAllChecks.
     */
    fun hideIndicators() = hideAllChecks()

    /**
     * Changes the locale of this fragment's Resources: the configuration read from resources gets
     * the new locale and is passed back through updateConfiguration. Views that are already
     * inflated keep their text until they are built again.
     */
    fun setLocale(languageToLoad: String) {
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        // The code is lowercased with SystemUtil.locale rather than the default locale, so the
        // result does not depend on the device's case rules; for example "EN" becomes
        // Locale("en").
        val locale = Locale(languageToLoad.lowercase(SystemUtil.locale))
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * commit() writes synchronously, so the new value is stored before the activity is told about
     * it; its boolean result is ignored.
     */
    @SuppressLint("ApplySharedPref")
    fun applyLanguage(code: String) { // call the activity method
        sharedPref.edit().putString("KEY_LANGUAGE", code).commit()
        // With no activity attached, the preference is still saved but nothing is forwarded. The
        // cast throws ClassCastException if the host is not MainActivity.
        activity?.let {
            val extraBundle = Bundle()
            // The bundle names the changed key, carries its new value and adds the current system
            // language.
            extraBundle.putString("KEY_SEND_SHARED_PREF", "KEY_LANGUAGE")
            extraBundle.putString("KEY_LANGUAGE", code)
            extraBundle.putString("LANGUAGE_SYSTEM", SystemUtil.systemLocale.language)
            (it as MainActivity).sendSharedPrefToService(extraBundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as the LifecycleOwner means the callback runs only while
        // the fragment is at least started and is removed when it is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If the view is already gone, no navigation happens, but the toggle below still
                // runs.
                view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
                // The flag is inverted only when it holds a value; a null value is left as it is.
                SystemUtil.whitelistEnabled.value?.let {
                    SystemUtil.whitelistEnabled.value = !it
                }
            }
        }

        activity?.onBackPressedDispatcher?.apply {
            addCallback(this@SettingLanguageFragment, callback)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_setting_language, container, false)

        // Looks up a view the layout must contain, failing with its resource name otherwise
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionBarWrapper = findRequiredView<ConstraintLayout>(R.id.action_bar_wrapper)
        // The root must be a LinearLayoutCompat or the cast throws; the same view is also passed
        // as the last argument.
        binding = LanguageBinding(
            view as LinearLayoutCompat,
            actionBarWrapper,
            findRequiredView(R.id.app_bar_line),
            findRequiredView(R.id.arabic_check),
            findRequiredView(R.id.back),
            findRequiredView(R.id.bottom_line),
            findRequiredView(R.id.english_check),
            findRequiredView(R.id.french_check),
            findRequiredView(R.id.hindi_check),
            findRequiredView(R.id.img_back),
            findRequiredView(R.id.indonesia_check),
            findRequiredView(R.id.korean_check),
            findRequiredView(R.id.language_arabic),
            findRequiredView(R.id.language_english),
            findRequiredView(R.id.language_french),
            findRequiredView(R.id.language_hindi),
            findRequiredView(R.id.language_indonesia),
            findRequiredView(R.id.language_korean),
            findRequiredView(R.id.language_persian),
            findRequiredView(R.id.language_portuguese),
            findRequiredView(R.id.language_romania),
            findRequiredView(R.id.language_russian),
            findRequiredView(R.id.language_serbian),
            findRequiredView(R.id.language_spanish),
            findRequiredView(R.id.language_system),
            findRequiredView(R.id.language_thai),
            findRequiredView(R.id.language_turkish),
            findRequiredView(R.id.language_vietnamese),
            findRequiredView(R.id.persian_check),
            findRequiredView(R.id.portuguese_check),
            findRequiredView(R.id.romania_check),
            findRequiredView(R.id.russian_check),
            findRequiredView(R.id.serbian_check),
            findRequiredView(R.id.spanish_check),
            findRequiredView(R.id.status_bar_bg),
            findRequiredView(R.id.system_language_check),
            findRequiredView(R.id.thai_check),
            findRequiredView(R.id.toolbar),
            findRequiredView(R.id.turkish_check),
            findRequiredView(R.id.tv_setting),
            findRequiredView(R.id.tv_title),
            findRequiredView(R.id.vietnamese_check),
            view
        )
        // The background view is made exactly as tall as the system status bar.
        val lp = binding.statusBarBg.layoutParams
        lp.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = lp

        // The listener waits for the first layout so that back and tvTitle have real bounds. If
        // they overlap, tvTitle is set to width 0 and its start is tied to back's end, so it fills
        // the space after back.
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val title = binding.back
                val tvTitle = binding.tvTitle
                if (SystemUtil.isOverlapping(title, tvTitle)) {
                    // The width is changed before clone because clone copies the children's
                    // current LayoutParams. Setting it after clone would let applyTo restore the
                    // old width.
                    val layoutParams = binding.tvTitle.layoutParams
                    layoutParams.width = 0
                    binding.tvTitle.layoutParams = layoutParams

                    val set = ConstraintSet()
                    set.clone(actionBarWrapper)
                    set.connect(binding.tvTitle.id, ConstraintSet.START, binding.back.id, ConstraintSet.END,0);
                    set.applyTo(actionBarWrapper)
                }
                // The listener removes itself after the first layout whether or not they
                // overlapped, so the constraint change is applied at most once.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // With no context, both lines keep the visibility the layout gives them.
        context?.let {
            // If the app bar line is shown, the bottom line is hidden in non-portrait orientations
            // and shown in portrait. If the app bar line is hidden, the bottom line is always
            // shown.
            when (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                true -> {
                    binding.appBarLine.visibility = View.VISIBLE
                    if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                        binding.bottomLine.visibility = View.GONE
                    } else {
                        binding.bottomLine.visibility = View.VISIBLE
                    }
                }

                false -> {
                    binding.appBarLine.visibility = View.GONE
                    binding.bottomLine.visibility = View.VISIBLE
                }
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this@SettingLanguageFragment))
        // The back view gets both a touch listener and a click listener; its click listener uses
        // DEFAULT_CODE.
        binding.back.setOnClickListener(LanguageClickListener(this@SettingLanguageFragment, DEFAULT_CODE))
        // With no stored value, the default "LANGUAGE_SYSTEM" selects the system-language check on
        // first use. A stored string that matches no branch shows no check at all.
        val langCode = sharedPref.getString("KEY_LANGUAGE", "LANGUAGE_SYSTEM")
        langCode?.let { code ->
            when (code) {
                "LANGUAGE_FRENCH" -> {
                    binding.frenchCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_KOREAN" -> {
                    binding.koreanCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_SYSTEM" -> {
                    binding.systemLanguageCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_HINDI" -> {
                    binding.hindiCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_ROMANIA" -> {
                    binding.romaniaCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_RUSSIAN" -> {
                    binding.russianCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_VIETNAMESE" -> {
                    binding.vietnameseCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_SERBIAN" -> {
                    binding.serbianCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_INDONESIAN" -> {
                    binding.indonesiaCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_SPANISH" -> {
                    binding.spanishCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_PORTUGUESE" -> {
                    binding.portugueseCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_ENGLISH" -> {
                    binding.englishCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_TURKISH" -> {
                    binding.turkishCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_PERSIAN" -> {
                    binding.persianCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_ARABIC" -> {
                    binding.arabicCheck.visibility = View.VISIBLE
                }
                "LANGUAGE_THAI" -> {
                    binding.thaiCheck.visibility = View.VISIBLE
                }
            }
        }
        return binding.root
    }

    /**
     * Only on API 30 and above, and only when a navigation bar is present, the root gets a bottom
     * margin equal to the navigation bar height. The cast requires the root's parent to give it
     * FrameLayout.LayoutParams.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    val lp = binding.rootLayout.layoutParams as FrameLayout.LayoutParams
                    lp.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.rootLayout.layoutParams = lp
                }
            }
        }

        // Each row passes its code to LanguageClickListener. The codes follow neither the
        // on-screen nor the alphabetical order (English is 8, Hindi is 2), so a new row needs a
        // code no other row uses.
        binding.languageSystem.setOnClickListener(LanguageClickListener(this, 1))
        binding.languageEnglish.setOnClickListener(LanguageClickListener(this, 8))
        binding.languageFrench.setOnClickListener(LanguageClickListener(this, 9))
        binding.languageSpanish.setOnClickListener(LanguageClickListener(this, 10))
        binding.languagePortuguese.setOnClickListener(LanguageClickListener(this, 11))
        binding.languageVietnamese.setOnClickListener(LanguageClickListener(this, 12))
        binding.languageTurkish.setOnClickListener(LanguageClickListener(this, 13))
        binding.languageIndonesia.setOnClickListener(LanguageClickListener(this, 14))
        binding.languageRussian.setOnClickListener(LanguageClickListener(this, 15))
        binding.languageKorean.setOnClickListener(LanguageClickListener(this, 16))
        binding.languageHindi.setOnClickListener(LanguageClickListener(this, 2))
        binding.languageThai.setOnClickListener(LanguageClickListener(this, 3))
        binding.languageArabic.setOnClickListener(LanguageClickListener(this, 4))
        binding.languagePersian.setOnClickListener(LanguageClickListener(this, 5))
        binding.languageSerbian.setOnClickListener(LanguageClickListener(this, 6))
        binding.languageRomania.setOnClickListener(LanguageClickListener(this, 7))
    }

    /**
     * Hides all 16 check marks. INVISIBLE keeps each check's space, so the rows do not shift when
     * a different check is shown.
     */
    fun hideAllChecks() {
        binding.systemLanguageCheck.visibility = View.INVISIBLE
        binding.englishCheck.visibility = View.INVISIBLE
        binding.spanishCheck.visibility = View.INVISIBLE
        binding.portugueseCheck.visibility = View.INVISIBLE
        binding.vietnameseCheck.visibility = View.INVISIBLE
        binding.turkishCheck.visibility = View.INVISIBLE
        binding.indonesiaCheck.visibility = View.INVISIBLE
        binding.russianCheck.visibility = View.INVISIBLE
        binding.arabicCheck.visibility = View.INVISIBLE
        binding.persianCheck.visibility = View.INVISIBLE
        binding.frenchCheck.visibility = View.INVISIBLE
        binding.koreanCheck.visibility = View.INVISIBLE
        binding.serbianCheck.visibility = View.INVISIBLE
        binding.romaniaCheck.visibility = View.INVISIBLE
        binding.hindiCheck.visibility = View.INVISIBLE
        binding.thaiCheck.visibility = View.INVISIBLE
    }
}
