/*
 * Shows and edits a do-not-disturb setting: an on/off switch plus a from and a to time, stored in
 * SharedPreferences with defaults of on, 22:00 and 07:00. onCreateView reads the stored values
 * into public fields and Calendar objects, then wires handler objects to the switch, the back
 * button and the two time rows, passing each one the fragment itself. onResume copies the four
 * hour and minute fields into the calendars and shows them as HH:mm. A back press goes through
 * handleBack. sharedPref must be set before onCreateView runs.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.app.TimePickerDialog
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
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.ui.handler.DialogClickListener
import app.ui.handler.DoNotDisturbFragmentBase
import app.ui.handler.HighlightTouchListener
import app.ui.handler.MultiDialogClickListener
import app.ui.handler.SettingSwitchListener
import app.ui.handler.TimePickerListener
import app.whitelist.ClickHandler
import me.melmera.batterymaster.R
import app.settings.SystemUtil
import app.settings.NavigationActionsKt.navigateTo
import v4.DoNotDisturbBinding
import java.text.SimpleDateFormat
import java.util.Calendar

class SettingDoNotDisturbFragment : DoNotDisturbFragmentBase() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * onCreateView reads it right away.
     */
    lateinit var sharedPref: SharedPreferences
    // TimePickerListener and SettingSwitchListener read the preferences under this name.
    fun getSharedPrefs(): SharedPreferences = sharedPref
    lateinit var binding: DoNotDisturbBinding
    @JvmField
    var visibleRect: Rect? = null
    @JvmField
    var timePickerDialog: TimePickerDialog? = null
    @JvmField
    var fromTimeListener: TimePickerDialog.OnTimeSetListener? = null
    @JvmField
    var toTimeListener: TimePickerDialog.OnTimeSetListener? = null
    lateinit var fromCal: Calendar
    lateinit var toCal: Calendar
    /**
     * -1 means not loaded yet; onCreateView fills all four from preferences (default 22, 0, 7, 0)
     * before onResume, the first reader.
     */
    @JvmField
    var fromHour = -1
    @JvmField
    var fromMinute = -1
    @JvmField
    var toHour = -1
    @JvmField
    var toMinute = -1

    /**
     * All three constants are 0; the extra names let each handler read the value under the name it
     * expects.
     */
    companion object {
        const val INITIAL_STATE = 0
        const val initialState = INITIAL_STATE // as HighlightTouchListener reads it
        const val DEFAULT_INDEX = INITIAL_STATE // as MultiDialogClickListener reads it
    }

    /**
     * Runs on every system back press, through the callback added in onCreate.
     */
    fun handleBack() {
        val args = arguments
        if (args != null) {
            // getBoolean returns false for a missing key, so only an explicit true jumps to the
            // main screen.
            if (args.getBoolean("navigateFromAnalyze")) {
                view?.findNavController()?.let { navigateTo(it,
                    ActionOnlyNavDirections(R.id.action_settingDoNotDisturbFragment_to_mainFragment)
                ) }
            } else {
                view?.findNavController()?.navigateUp()
                // Flips the flag, so true becomes false and false becomes true; if the value is
                // null, nothing changes.
                SystemUtil.whitelistEnabled.value?.let { g ->
                    SystemUtil.whitelistEnabled.value = !g
                }
            }
        } else {
            // Null arguments behave the same as the flag being false.
            view?.findNavController()?.navigateUp()
            SystemUtil.whitelistEnabled.value?.let { g ->
                SystemUtil.whitelistEnabled.value = !g
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)

    }

    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat", "ApplySharedPref")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_setting_do_not_disturb, container, false)
        binding = DoNotDisturbBinding.bind(view)

        val layoutParams = binding.statusBarBg.layoutParams
        // Sizes the background view to the status bar height so the content starts below it.
        layoutParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = layoutParams

        // The overlap check needs measured positions, so it waits for the first global layout.
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // When the title collides with the back button, start the title after it
                if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val layoutParams = binding.tvTitle.layoutParams
                    // A width of 0 is match-constraints in ConstraintLayout, so the title then
                    // fills the space from the back button's end.
                    layoutParams.width = 0
                    binding.tvTitle.layoutParams = layoutParams
                    binding.actionBarWrapper.let {
                        with(ConstraintSet()) {
                            clone(it)
                            connect(R.id.tv_title, ConstraintSet.START, R.id.back, ConstraintSet.END, 0)
                            applyTo(it)
                        }
                    }
                }
                // Removing the listener makes the check run only once, not on every later layout
                // pass.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        context?.let {
            // With the line shown, the bottom line appears only in portrait; without it, the
            // bottom line always appears.
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.bottomLine.visibility = View.VISIBLE
                } else {
                    binding.bottomLine.visibility = View.GONE
                }
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        fromCal = Calendar.getInstance()
        fromCal.set(Calendar.HOUR_OF_DAY, sharedPref.getInt("DO_NOT_DISTURB_FROM_HOUR", 22))
        fromCal.set(Calendar.MINUTE, sharedPref.getInt("DO_NOT_DISTURB_FROM_MINUTE", 0))
        // Both time listeners are the same class, told apart only by the second argument: 0 for
        // from, 1 for to.
        fromTimeListener = TimePickerListener(this, 0)

        toCal = Calendar.getInstance()
        toCal.set(Calendar.HOUR_OF_DAY, sharedPref.getInt("DO_NOT_DISTURB_TO_HOUR", 7))
        toCal.set(Calendar.MINUTE, sharedPref.getInt("DO_NOT_DISTURB_TO_MINUTE", 0))
        toTimeListener = TimePickerListener(this, 1)

        binding.back.setOnTouchListener(HighlightTouchListener(this))

        // The checked state is set before the listener is attached, so loading the saved value
        // does not fire SettingSwitchListener.
        binding.enable.isChecked = sharedPref.getBoolean("KEY_DO_NOT_DISTURB_ENABLE", true)
        binding.back.setOnClickListener(ClickHandler(this))

        // The time rows are shown only while the switch is on.
        if (binding.enable.isChecked) {
            binding.labelTimeSetting.visibility = View.VISIBLE
            binding.timeSettingWrapper.visibility = View.VISIBLE
        } else {
            binding.labelTimeSetting.visibility = View.GONE
            binding.timeSettingWrapper.visibility = View.GONE
        }
        binding.enable.setOnCheckedChangeListener(SettingSwitchListener(this))

        // These fields, not the preferences, are what onResume displays.
        fromHour = sharedPref.getInt("DO_NOT_DISTURB_FROM_HOUR", 22)
        fromMinute = sharedPref.getInt("DO_NOT_DISTURB_FROM_MINUTE", 0)
        toHour = sharedPref.getInt("DO_NOT_DISTURB_TO_HOUR", 7)
        toMinute = sharedPref.getInt("DO_NOT_DISTURB_TO_MINUTE", 0)

        // Neither time row gets a click handler when the fragment has no context.
        context?.let {
            binding.fromTime.setOnClickListener(MultiDialogClickListener(this, it))
            binding.toTime.setOnClickListener(DialogClickListener(this, it))
        }

        return binding.root
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onResume() {
        super.onResume()

        // The calendars are rebuilt from the fields on every resume, so values changed while the
        // fragment was paused show up here.
        fromCal.set(Calendar.HOUR_OF_DAY, fromHour)
        fromCal.set(Calendar.MINUTE, fromMinute)
        toCal.set(Calendar.HOUR_OF_DAY, toHour)
        toCal.set(Calendar.MINUTE, toMinute)

        // For example, hour 7 and minute 5 format as "07:05".
        binding.fromTime.text = SimpleDateFormat("HH:mm").format(fromCal.time)
        binding.toTime.text = SimpleDateFormat("HH:mm").format(toCal.time)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The margin is applied only on API 30 (R) and above, and only when a navigation bar
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    // The cast assumes the root's layout params are FrameLayout.LayoutParams; any
                    // other type throws ClassCastException.
                    val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
                    layoutParams.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.root.layoutParams = layoutParams
                }
            }
        }
    }
}
