/*
 * Builds the low-battery alarm settings screen: it inflates a layout, resolves each child view
 * into a SettingLowAlarmBinding, and fills the switches, seek bar and labels from the injected
 * SharedPreferences. Taps and switch changes go to SettingLowAlarmClickListener and
 * LowAlarmSwitchListener, each built with this fragment and a small index. The seek bar saves the
 * alarm level itself and forwards it through MainActivity.sendSharedPrefToService. onCreateView
 * must run before onViewCreated and onResume, since both read the lateinit binding. onResume
 * refreshes the ringtone and duration labels each time the screen comes back, and system back
 * presses end in navigateBack, which picks a destination from the fragment arguments.
 */
package me.melmera.batterymaster.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.navigation.findNavController
import app.battery.ui.SettingLowAlarmBinding
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltSettingFragmentBase
import app.ui.handler.LowAlarmSwitchListener
import app.ui.handler.SettingLowAlarmClickListener
import app.settings.SystemUtil
import app.settings.NavigationActionsKt.navigateTo
import javax.inject.Inject
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import androidx.viewbinding.ViewBindings as ViewLookup
import permission.PermissionUtils

@AndroidEntryPoint
class SettingLowAlarmFragment : HiltSettingFragmentBase() {
    /**
     * Assigned only inside onCreateView, and only after every child view is found; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingLowAlarmBinding
    /**
     * Supplied by Hilt; every KEY_LOW_ALARM_* value read or written in this class goes through
     * this one preferences instance.
     */
    @Inject lateinit var sharedPref: SharedPreferences
    @JvmField
    var statusBarRect: Rect? = null

    companion object {
        /**
         * onCreateView matches binding.layoutIndex against this value when choosing the view to
         * return.
         */
        const val DEFAULT_INDEX = 0
        const val defaultIndex = DEFAULT_INDEX // as HighlightTouchListener reads it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start, so system back presses reach navigateBack instead of the default
        // fragment pop.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registering with this fragment as lifecycle owner means the callback is only active
        // while the fragment is started and is removed when it is destroyed; with no activity,
        // nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "ApplySharedPref")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_setting_low_alarm, container, false)

        // Look up every child view; the ID of the first missing one is reported below
        val missingId: Int? = run lookup@{
            // Each lookup leaves the labeled run block with the ID it failed to find, so the first
            // missing view in this order is the one reported. The casts are to nullable types so
            // that a failed lookup reaches the elvis operator instead of throwing a cast error.
            val actionBarWrapper = ViewLookup.findChildViewById(view, R.id.action_bar_wrapper) as ConstraintLayout?
                ?: return@lookup R.id.action_bar_wrapper
            val alarmLevel = ViewLookup.findChildViewById(view, R.id.alarm_level) as AppCompatSeekBar?
                ?: return@lookup R.id.alarm_level
            val alarmSettingWrapper = ViewLookup.findChildViewById(view, R.id.alarm_setting_wrapper) as MaterialCardView?
                ?: return@lookup R.id.alarm_setting_wrapper
            val appBarLine = ViewLookup.findChildViewById<View>(view, R.id.app_bar_line)
                ?: return@lookup R.id.app_bar_line
            val back = ViewLookup.findChildViewById(view, R.id.back) as LinearLayoutCompat?
                ?: return@lookup R.id.back
            val bottomLine = ViewLookup.findChildViewById<View>(view, R.id.bottom_line)
                ?: return@lookup R.id.bottom_line
            val enable = ViewLookup.findChildViewById(view, R.id.enable) as SwitchCompat?
                ?: return@lookup R.id.enable
            val imgBack = ViewLookup.findChildViewById(view, R.id.img_back) as ImageView?
                ?: return@lookup R.id.img_back
            val labelAlarmSetting = ViewLookup.findChildViewById(view, R.id.label_alarm_setting) as TextView?
                ?: return@lookup R.id.label_alarm_setting
            val lowAlarmEnable = ViewLookup.findChildViewById(view, R.id.low_alarm_enable) as LinearLayoutCompat?
                ?: return@lookup R.id.low_alarm_enable
            val settingItemDuration = ViewLookup.findChildViewById(view, R.id.setting_item_duration) as LinearLayoutCompat?
                ?: return@lookup R.id.setting_item_duration
            val settingItemRingtone = ViewLookup.findChildViewById(view, R.id.setting_item_ringtone) as LinearLayoutCompat?
                ?: return@lookup R.id.setting_item_ringtone
            val settingItemRingtoneDivider = ViewLookup.findChildViewById<View>(view, R.id.setting_item_ringtone_divider)
                ?: return@lookup R.id.setting_item_ringtone_divider
            val soundEnable = ViewLookup.findChildViewById(view, R.id.sound_enable) as SwitchCompat?
                ?: return@lookup R.id.sound_enable
            val statusBarBg = ViewLookup.findChildViewById<View>(view, R.id.status_bar_bg)
                ?: return@lookup R.id.status_bar_bg
            val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar) as Toolbar?
                ?: return@lookup R.id.toolbar
            val tvDurationOption = ViewLookup.findChildViewById(view, R.id.tv_duration_option) as TextView?
                ?: return@lookup R.id.tv_duration_option
            val tvLevel = ViewLookup.findChildViewById(view, R.id.tv_level) as TextView?
                ?: return@lookup R.id.tv_level
            val tvRingtoneName = ViewLookup.findChildViewById(view, R.id.tv_ringtone_name) as TextView?
                ?: return@lookup R.id.tv_ringtone_name
            val tvSetting = ViewLookup.findChildViewById(view, R.id.tv_setting) as TextView?
                ?: return@lookup R.id.tv_setting
            val tvTitle = ViewLookup.findChildViewById(view, R.id.tv_title) as TextView?
                ?: return@lookup R.id.tv_title
            val vibrationEnable = ViewLookup.findChildViewById(view, R.id.vibration_enable) as SwitchCompat?
                ?: return@lookup R.id.vibration_enable

            val rootLayout = view as LinearLayoutCompat
            binding = SettingLowAlarmBinding(
                rootLayout, actionBarWrapper, alarmLevel, alarmSettingWrapper, appBarLine, back,
                bottomLine, enable, imgBack, labelAlarmSetting, lowAlarmEnable,
                settingItemDuration, settingItemRingtone, settingItemRingtoneDivider, soundEnable, statusBarBg,
                toolbar, tvDurationOption, tvLevel, tvRingtoneName, tvSetting,
                tvTitle, vibrationEnable, rootLayout, 1
            )
            // Reaching null means every lookup succeeded and binding has been assigned.
            null
        }
        if (missingId != null) {
            // getResourceName gives the package:type/entry form, so the message names the view,
            // for example ending in id/tv_level.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val statusBarParams = binding.statusBarBg.layoutParams
        // Reassigning the params makes the view request a new layout with the height taken from
        // the system status_bar_height dimension.
        statusBarParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = statusBarParams

        // When the back button overlaps the title, constrain the title to the end of the back button
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after a layout pass, when the back view and the title have real bounds that can
            // be compared.
            override fun onGlobalLayout() {
                if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val titleParams = binding.tvTitle.layoutParams
                    // A width of 0 means match-constraint in ConstraintLayout, so the title fills
                    // the space between its constraints instead of wrapping its text.
                    titleParams.width = 0
                    binding.tvTitle.layoutParams = titleParams
                    val actionBarWrapper = binding.actionBarWrapper
                    val constraintSet = ConstraintSet()
                    // clone copies the wrapper's current constraints, so applying the set changes
                    // only the title's start connection.
                    constraintSet.clone(actionBarWrapper)
                    constraintSet.connect(
                        R.id.tv_title,
                        ConstraintSet.START,
                        R.id.back,
                        ConstraintSet.END,
                        0
                    )
                    constraintSet.applyTo(actionBarWrapper)
                }
                // Removed after the first call whatever the outcome, so the overlap check runs
                // once per view creation rather than on every layout.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // With the app bar line shown, the bottom line appears only in portrait; with it hidden,
        // the bottom line is always visible.
        context?.let { context ->
            if (SystemUtil.shouldShowAppBarLine(context, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        binding.bottomLine.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.bottomLine.visibility = View.GONE
                    }
                }
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this))

        // Defaults when a key was never written: alarm off, sound on, vibration on.
        binding.enable.isChecked = sharedPref.getBoolean("KEY_LOW_ALARM_ENABLE", false)
        binding.soundEnable.isChecked = sharedPref.getBoolean("KEY_LOW_ALARM_RINGTONE_ENABLE", true)
        binding.vibrationEnable.isChecked = sharedPref.getBoolean("KEY_LOW_ALARM_VIBRATION_ENABLE", true)
        // Default level is 20%
        binding.alarmLevel.progress = sharedPref.getInt("KEY_LOW_ALARM_LEVEL", 20)
        // Read again from preferences for the label; a stored 35, for example, sets progress 35
        // and shows "35%".
        val levelText = "${sharedPref.getInt("KEY_LOW_ALARM_LEVEL", 20)}%"
        binding.tvLevel.text = levelText

        // GONE removes the settings card and its label from the layout entirely while the alarm is
        // off, so no blank space is left.
        if (binding.enable.isChecked) {
            binding.labelAlarmSetting.visibility = View.VISIBLE
            binding.alarmSettingWrapper.visibility = View.VISIBLE
        } else {
            binding.labelAlarmSetting.visibility = View.GONE
            binding.alarmSettingWrapper.visibility = View.GONE
        }
        // The ringtone row and its divider exist only while sound is on.
        if (binding.soundEnable.isChecked) {
            binding.settingItemRingtone.visibility = View.VISIBLE
            binding.settingItemRingtoneDivider.visibility = View.VISIBLE
        } else {
            binding.settingItemRingtone.visibility = View.GONE
            binding.settingItemRingtoneDivider.visibility = View.GONE
        }

        // The same click listener class is built with index 0 for the back view, 1 for the
        // ringtone row and 2 for the duration row.
        binding.back.setOnClickListener(SettingLowAlarmClickListener(this,
            0))
        // Switch listeners are attached only after the stored states were applied above, so
        // restoring those states does not fire them; the indices are 0 for enable, 1 for sound and
        // 2 for vibration.
        binding.enable.setOnCheckedChangeListener(
            LowAlarmSwitchListener(this,
                0)
        )

        binding.alarmLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Updates the label on every change, including mid-drag, while nothing is saved
                // until the touch ends.
                binding.tvLevel.text = "$progress%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { /* No-op */ }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    // commit writes synchronously, so the value is stored before the activity is
                    // told. Releasing at 15, for example, stores 15 and sends a bundle whose
                    // KEY_SEND_SHARED_PREF entry names KEY_LOW_ALARM_LEVEL, with 15 under that
                    // same key.
                    sharedPref.edit().putInt("KEY_LOW_ALARM_LEVEL", seekBar.progress).commit()
                    val bundle = Bundle()
                    bundle.putString("KEY_SEND_SHARED_PREF", "KEY_LOW_ALARM_LEVEL")
                    bundle.putInt("KEY_LOW_ALARM_LEVEL", seekBar.progress)
                    // The unchecked cast requires the host activity to be a MainActivity and
                    // throws ClassCastException otherwise.
                    activity?.let { (it as MainActivity).sendSharedPrefToService(bundle) }
                }
            }
        })

        binding.settingItemRingtone.setOnClickListener(SettingLowAlarmClickListener(this,
            1))
        binding.soundEnable.setOnCheckedChangeListener(
            LowAlarmSwitchListener(this,
                1)
        )

        binding.vibrationEnable.setOnCheckedChangeListener(
            LowAlarmSwitchListener(this,
                2)
        )

        binding.settingItemDuration.setOnClickListener(SettingLowAlarmClickListener(this,
            2))

        return when (binding.layoutIndex) {
            DEFAULT_INDEX -> binding.rootLayout
            else -> binding.rootLayout
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on API 30 and above, and only when a navigation bar is present, the content root
        // gets a bottom margin equal to the system navigation_bar_height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    // This cast requires the content root's layout params to be FrameLayout
                    // params, which holds only when its parent is a FrameLayout.
                    val layoutParams = binding.contentRoot.layoutParams as FrameLayout.LayoutParams
                    layoutParams.apply {
                        bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    }
                    binding.contentRoot.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SystemUtil.dialogShown = false
        context?.let {
            // Without READ_EXTERNAL_STORAGE, the label shows the app-default text whatever is
            // stored, and RingtoneManager is never queried.
            if (PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The stored value is either one of two marker strings or a ringtone URI string;
                // when nothing is stored, the app-default marker is used.
                val ringtoneType =
                    sharedPref.getString("KEY_LOW_ALARM_RINGTONE_URI", "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP")
                when (ringtoneType) {
                    "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP" -> {
                        binding.tvRingtoneName.text = resources.getString(R.string.default_by_app)
                    } "KEY_LOW_ALARM_RINGTONE_DEFAULT_CUSTOM" -> {
                        // The custom marker shows the title of the system's default alarm sound
                        // rather than a stored URI.
                        val ringtoneUri = Uri.parse(
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                        )
                        binding.tvRingtoneName.text = RingtoneManager.getRingtone(it, ringtoneUri).getTitle(it)
                    } else -> {
                        // Any other stored value is parsed as a URI; the default alarm URI is used
                        // only if the key is gone by the time of this second read.
                        val ringtoneUri = Uri.parse(
                            sharedPref.getString(
                                "KEY_LOW_ALARM_RINGTONE_URI",
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                            )
                        )
                        binding.tvRingtoneName.text = RingtoneManager.getRingtone(it, ringtoneUri).getTitle(it)
                    }
                }
            } else {
                binding.tvRingtoneName.text = resources.getString(R.string.default_by_app)
            }
        }

        // Stored in milliseconds, with 120000 (two minutes) when unset, and -1 meaning no time
        // limit. Each known value picks a plural string: 15000 gives quantity 15 of
        // duration_second_value, and 300000 gives 5 of duration_minute_value. Any other value
        // leaves the label as it was.
        when (sharedPref.getInt("KEY_LOW_ALARM_DURATION", 120000)) {
            -1 -> binding.tvDurationOption.text = resources.getString(R.string.until_manually_dismiss)
            15000 -> {
                binding.tvDurationOption.text = resources
                    .getQuantityString(R.plurals.duration_second_value, 15, 15)
            } 30000 -> {
                binding.tvDurationOption.text = resources
                    .getQuantityString(R.plurals.duration_second_value, 30, 30)
            } 60000 -> {
                binding.tvDurationOption.text = resources
                    .getQuantityString(R.plurals.duration_minute_value, 1, 1)
            } 120000 -> {
                binding.tvDurationOption.text = resources
                    .getQuantityString(R.plurals.duration_minute_value, 2, 2)
            } 300000 -> {
                binding.tvDurationOption.text = resources
                    .getQuantityString(R.plurals.duration_minute_value, 5, 5)
            }
        }
    }

    @Suppress("deprecation")
    fun navigateBack() {
        // Only an explicit true navigateFromAnalyze argument leads to the main fragment; a missing
        // bundle or a missing key counts as false.
        if (arguments?.getBoolean("navigateFromAnalyze") == true) {
            // view is null once the fragment's view is destroyed, and in that case no navigation
            // happens.
            view?.let {
                navigateTo(it.findNavController(),
                    ActionOnlyNavDirections(R.id.action_settingLowAlarmFragment_to_mainFragment)
                )
            }
        } else {
            view?.let { it.findNavController().navigateUp() }
            return SystemUtil.whitelistEnabled.value?.let {
                SystemUtil.whitelistEnabled.value = !it
            } ?: return
        }
    }
}
