/*
 * Runs the settings screen for the full-battery alarm, loading stored preferences into switches, a
 * seek bar and labels, and saving level changes while also forwarding them to a service through
 * the hosting activity. onCreate sends back presses to goBack. onCreateView builds the binding,
 * fixes up toolbar and divider layout, restores stored state and attaches listeners. onViewCreated
 * and onResume then work on that binding. They depend on onCreateView having run first, and
 * onResume rebuilds the ringtone and duration labels on every resume. sharedPref is read in
 * onCreateView but never assigned in this class, so it must be set before the view is created.
 */
package me.melmera.batterymaster.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import com.google.android.material.card.MaterialCardView
import app.battery.ui.SettingLowAlarmBinding
import app.ui.handler.AlarmToggleListener
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltFullAlarmFragmentBase
import app.ui.handler.SettingFullAlarmClickListener
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import permission.PermissionUtils
import app.settings.SystemUtil
import app.settings.NavigationActionsKt.navigateTo
import androidx.viewbinding.ViewBindings as ViewLookup

class SettingFullAlarmFragment : HiltFullAlarmFragmentBase() {
    /**
     * Read in onCreateView and onResume and written when the seek bar is released; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences
    /**
     * Assigned in onCreateView; onViewCreated, onResume and every listener attached there read it,
     * so none of them may run before the view is created.
     */
    lateinit var binding: SettingLowAlarmBinding
    lateinit var visibleRect: Rect

    /**
     * Two exits: with a true navigateFromAnalyze argument it jumps to the main fragment and
     * returns early, leaving whitelistEnabled alone. Otherwise, including when there are no
     * arguments at all, it pops the back stack and flips whitelistEnabled.
     */
    fun goBack() {
        val args = this.arguments
        if (args != null) {
            if (args.getBoolean("navigateFromAnalyze")) {
                // With no view (not yet created or already destroyed) navigation is silently
                // skipped.
                view?.let {
                    navigateTo(Navigation.findNavController(it),
                        ActionOnlyNavDirections(R.id.action_settingFullAlarmFragment_to_mainFragment)
                    )
                }
                return
            } else {
                view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
                // Only a non-null value is inverted, so true becomes false and the reverse; a null
                // value stays null.
                SystemUtil.whitelistEnabled.value?.let {
                    SystemUtil.whitelistEnabled.value = !it
                }
            }
        } else {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
            SystemUtil.whitelistEnabled.value?.let {
                SystemUtil.whitelistEnabled.value = !it
            }
        }
    }

    companion object {
        /**
         * Position 0, passed to both the back-row click listener and the main enable toggle.
         */
        const val INITIAL_POSITION = 0
        const val initialPosition = INITIAL_POSITION // as HighlightTouchListener reads it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled from the start, so every back press goes through goBack rather
        // than the default pop.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        // Tying the callback to this fragment's lifecycle means it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_setting_full_alarm, container, false)

        // Bind the layout's views; a missing one fails with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // A view that exists but has a different class fails this cast with ClassCastException
        // instead of reaching missingView.
        val actionBarWrapper = ViewLookup.findChildViewById(rootView, R.id.action_bar_wrapper) as ConstraintLayout?
            ?: missingView(R.id.action_bar_wrapper)
        val alarmLevel = ViewLookup.findChildViewById(rootView, R.id.alarm_level) as AppCompatSeekBar?
            ?: missingView(R.id.alarm_level)
        val alarmSettingWrapper = ViewLookup.findChildViewById(rootView, R.id.alarm_setting_wrapper) as MaterialCardView?
            ?: missingView(R.id.alarm_setting_wrapper)
        val appBarLine = ViewLookup.findChildViewById<View>(rootView, R.id.app_bar_line)
            ?: missingView(R.id.app_bar_line)
        val back = ViewLookup.findChildViewById(rootView, R.id.back) as LinearLayoutCompat?
            ?: missingView(R.id.back)
        val bottomLine = ViewLookup.findChildViewById<View>(rootView, R.id.bottom_line)
            ?: missingView(R.id.bottom_line)
        val enable = ViewLookup.findChildViewById(rootView, R.id.enable) as SwitchCompat?
            ?: missingView(R.id.enable)
        val imgBack = ViewLookup.findChildViewById(rootView, R.id.img_back) as ImageView?
            ?: missingView(R.id.img_back)
        val labelAlarmSetting = ViewLookup.findChildViewById(rootView, R.id.label_alarm_setting) as TextView?
            ?: missingView(R.id.label_alarm_setting)
        val lowAlarmEnable = ViewLookup.findChildViewById(rootView, R.id.low_alarm_enable) as LinearLayoutCompat?
            ?: missingView(R.id.low_alarm_enable)
        val settingItemDuration = ViewLookup.findChildViewById(rootView, R.id.setting_item_duration) as LinearLayoutCompat?
            ?: missingView(R.id.setting_item_duration)
        val settingItemRingtone = ViewLookup.findChildViewById(rootView, R.id.setting_item_ringtone) as LinearLayoutCompat?
            ?: missingView(R.id.setting_item_ringtone)
        val settingItemRingtoneDivider = ViewLookup.findChildViewById<View>(rootView, R.id.setting_item_ringtone_divider)
            ?: missingView(R.id.setting_item_ringtone_divider)
        val soundEnable = ViewLookup.findChildViewById(rootView, R.id.sound_enable) as SwitchCompat?
            ?: missingView(R.id.sound_enable)
        val statusBarBg = ViewLookup.findChildViewById<View>(rootView, R.id.status_bar_bg)
            ?: missingView(R.id.status_bar_bg)
        val toolbar = ViewLookup.findChildViewById(rootView, R.id.toolbar) as Toolbar?
            ?: missingView(R.id.toolbar)
        val tvDurationOption = ViewLookup.findChildViewById(rootView, R.id.tv_duration_option) as TextView?
            ?: missingView(R.id.tv_duration_option)
        val tvLevel = ViewLookup.findChildViewById(rootView, R.id.tv_level) as TextView?
            ?: missingView(R.id.tv_level)
        val tvRingtoneName = ViewLookup.findChildViewById(rootView, R.id.tv_ringtone_name) as TextView?
            ?: missingView(R.id.tv_ringtone_name)
        val tvSetting = ViewLookup.findChildViewById(rootView, R.id.tv_setting) as TextView?
            ?: missingView(R.id.tv_setting)
        val tvTitle = ViewLookup.findChildViewById(rootView, R.id.tv_title) as TextView?
            ?: missingView(R.id.tv_title)
        val vibrationEnable = ViewLookup.findChildViewById(rootView, R.id.vibration_enable) as SwitchCompat?
            ?: missingView(R.id.vibration_enable)

        val rootLayout = rootView as LinearLayoutCompat
        binding = SettingLowAlarmBinding(
            rootLayout,
            actionBarWrapper,
            alarmLevel,
            alarmSettingWrapper,
            appBarLine,
            back,
            bottomLine,
            enable,
            imgBack,
            labelAlarmSetting,
            lowAlarmEnable,
            settingItemDuration,
            settingItemRingtone,
            settingItemRingtoneDivider,
            soundEnable,
            statusBarBg,
            toolbar,
            tvDurationOption,
            tvLevel,
            tvRingtoneName,
            tvSetting,
            tvTitle,
            vibrationEnable,
            rootLayout,
            0
        )
        val containerLayoutParams = binding.containerLayout.layoutParams
        // The container's height is set to the system status bar height; writing the params back
        // through the setter makes the new height take effect.
        containerLayoutParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.containerLayout.layoutParams = containerLayoutParams

        val viewTreeObserver = binding.back.viewTreeObserver
        // This is a one-shot check after the first layout pass. If the back button overlaps the
        // title, the title's width becomes 0, which in ConstraintLayout means match constraint,
        // and its start is tied to the back button's end. The title then fills only the space to
        // the back button's right.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val params = binding.tvTitle.layoutParams
                    params.width = 0
                    binding.tvTitle.layoutParams = params

                    val constraintLayout = binding.actionBarWrapper
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(
                        R.id.tv_title,
                        ConstraintSet.START,
                        R.id.back,
                        ConstraintSet.END,
                        0
                    )
                    constraintSet.applyTo(constraintLayout)
                }
                // The listener is removed whether or not an overlap was found, so later layouts
                // such as a changed title are not rechecked. The observer is fetched fresh from
                // the view because the one captured earlier may no longer be alive.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        val context: Context? = getContext()
        if (context != null) {
            // In landscape, the bottom line is hidden whenever the app bar line is shown.
            // If there is no context, both keep their layout visibility.
            if (SystemUtil.shouldShowAppBarLine(context, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                // Any orientation other than portrait, including undefined, counts as landscape
                // here. The outcomes are: line shown in portrait keeps both lines visible, line
                // shown in landscape hides the bottom line, and line not shown hides only the app
                // bar line.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.bottomLine.visibility = View.GONE
                } else {
                    binding.bottomLine.visibility = View.VISIBLE
                }
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this@SettingFullAlarmFragment))

        // States are restored before any change listener is attached below, so restoring them does
        // not fire those listeners. With nothing stored, the alarm starts off and sound and
        // vibration start on.
        binding.enable.isChecked = sharedPref.getBoolean("KEY_FULL_ALARM_ENABLE", false)
        binding.soundEnable.isChecked = sharedPref.getBoolean("KEY_FULL_ALARM_RINGTONE_ENABLE", true)
        binding.vibrationEnable.isChecked =
            sharedPref.getBoolean("KEY_FULL_ALARM_VIBRATION_ENABLE", true)

        // Full battery alarm level
        binding.alarmLevel.progress =
            sharedPref.getInt("KEY_FULL_ALARM_LEVEL", 80)
        // The label is set explicitly because the seek bar listener is attached only later and
        // does not see the initial progress; with nothing stored, both show 80, as "80%".
        binding.tvLevel.text =
            "${sharedPref.getInt("KEY_FULL_ALARM_LEVEL", 80)}%"

        // Initial visibility mirrors the stored switch states. The alarm settings appear only while
        // the alarm is enabled, and the ringtone row only while sound is enabled.
        if (binding.enable.isChecked) {
            binding.labelAlarmSetting.visibility = View.VISIBLE
            binding.alarmSettingWrapper.visibility = View.VISIBLE
        } else {
            binding.labelAlarmSetting.visibility = View.GONE
            binding.alarmSettingWrapper.visibility = View.GONE
        }

        if (binding.soundEnable.isChecked) {
            binding.settingItemRingtone.visibility = View.VISIBLE
            binding.settingItemRingtoneDivider.visibility = View.VISIBLE
        } else {
            binding.settingItemRingtone.visibility = View.GONE
            binding.settingItemRingtoneDivider.visibility = View.GONE
        }

        // Set onClickListener
        binding.back.setOnClickListener(
            SettingFullAlarmClickListener(
                this@SettingFullAlarmFragment,
                INITIAL_POSITION
            )
        )
        // The toggles have their own position numbering: 0 for the alarm switch, 1 for sound, 2
        // for vibration.
        binding.enable.setOnCheckedChangeListener(
            AlarmToggleListener(
                this@SettingFullAlarmFragment,
                INITIAL_POSITION
            )
        )
        // The label follows every progress change, but storage and the service are updated only
        // when the touch is released. Dragging from 80 to 95 redraws the label at each step and
        // then saves 95 once.
        binding.alarmLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvLevel.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (null != seekBar) {
                    sharedPref.edit().putInt("KEY_FULL_ALARM_LEVEL", seekBar.progress).apply()
                    // The bundle names the changed key under KEY_SEND_SHARED_PREF and carries its
                    // new value under that same key, for example KEY_FULL_ALARM_LEVEL = 95.
                    val bundle = Bundle()
                    bundle.putString("KEY_SEND_SHARED_PREF", "KEY_FULL_ALARM_LEVEL")
                    bundle.putInt("KEY_FULL_ALARM_LEVEL", seekBar.progress)
                    (activity as MainActivity).sendSharedPrefToService(bundle)
                }
            }
        })
        // Click positions for the shared click listener: 0 for back, 1 for the ringtone row, 2 for
        // the duration row.
        binding.settingItemRingtone.setOnClickListener(
            SettingFullAlarmClickListener(
                this@SettingFullAlarmFragment,
                1
            )
        )
        binding.soundEnable.setOnCheckedChangeListener(
            AlarmToggleListener(
                this@SettingFullAlarmFragment,
                1
            )
        )
        binding.vibrationEnable.setOnCheckedChangeListener(
            AlarmToggleListener(
                this@SettingFullAlarmFragment,
                2
            )
        )
        binding.settingItemDuration.setOnClickListener(
            SettingFullAlarmClickListener(
                this@SettingFullAlarmFragment,
                2
            )
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so whatever dialog state SystemUtil tracks starts fresh when
        // this screen returns.
        SystemUtil.dialogShown = false
        // Without a context the ringtone label keeps its previous text; the duration label below
        // is still refreshed.
        context?.let {
            // Without storage read permission the label always shows the app default, whatever URI
            // is stored.
            if (PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                // When no URI is stored, the fallback selects the app-default branch. The
                // custom-default marker shows the title of the system's default alarm tone, and
                // any other stored string is parsed as a ringtone URI and its title shown.
                when (sharedPref.getString(
                    "KEY_FULL_ALARM_RINGTONE_URI",
                    "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP"
                )) {
                    "KEY_FULL_ALARM_RINGTONE_DEFAULT_CUSTOM" -> {
                        binding.tvRingtoneName.text = RingtoneManager.getRingtone(
                            it,
                            Uri.parse(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString())
                        ).getTitle(it)
                    }
                    "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP" -> {
                        binding.tvRingtoneName.text = resources.getString(R.string.default_by_app)
                    }
                    else -> {
                        binding.tvRingtoneName.text = RingtoneManager.getRingtone(
                            it,
                            Uri.parse(
                                sharedPref.getString(
                                    "KEY_FULL_ALARM_RINGTONE_URI",
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                        .toString()
                                )
                            )
                        ).getTitle(it)
                    }
                }
            } else {
                binding.tvRingtoneName.text = resources.getString(R.string.default_by_app)
            }
        }

        // Durations are stored in milliseconds, with -1 meaning the alarm plays until dismissed;
        // with nothing stored, 120000 is used. Each branch passes the number twice to
        // getQuantityString, once to pick the plural form and once to fill the text, so 15000
        // gives the seconds plural with 15 and 300000 gives the minutes plural with 5. A stored
        // value not listed here leaves the label unchanged.
        when (sharedPref.getInt("KEY_FULL_ALARM_DURATION", 120000)) {
            -1 -> {
                binding.tvDurationOption.text = resources.getString(R.string.until_manually_dismiss)
            }
            15000 -> {
                binding.tvDurationOption.text =
                    resources.getQuantityString(R.plurals.duration_second_value, 15, 15)
            }
            30000 -> {
                binding.tvDurationOption.text =
                    resources.getQuantityString(R.plurals.duration_second_value, 30, 30)
            }
            60000 -> {
                binding.tvDurationOption.text =
                    resources.getQuantityString(R.plurals.duration_minute_value, 1, 1)
            }
            120000 -> {
                binding.tvDurationOption.text =
                    resources.getQuantityString(R.plurals.duration_minute_value, 2, 2)
            }
            300000 -> {
                binding.tvDurationOption.text =
                    resources.getQuantityString(R.plurals.duration_minute_value, 5, 5)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The navigation bar spacing is applied only on API 30 and above, and only when SystemUtil
        // reports a navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    // The cast requires navigationBarSpace to sit in a FrameLayout; the bottom
                    // margin then matches the system navigation bar height.
                    val params = binding.navigationBarSpace.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.navigationBarSpace.layoutParams = params
                }
            }
        }
    }
}
