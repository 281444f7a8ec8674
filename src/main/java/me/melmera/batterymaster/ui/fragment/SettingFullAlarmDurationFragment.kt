/*
 * Shows a settings screen for picking how long the full alarm lasts, marking the stored choice and
 * letting the user save a new one. onCreateView inflates the layout, builds the binding by hand
 * from looked-up children, sizes the status bar spacer, sets the divider lines, ticks the stored
 * duration and fills in the option labels. onViewCreated pads the content above the navigation bar
 * and gives each option row a click listener with its index. hideCheckMarks and saveDuration are
 * public: the first clears every tick, and the second writes a duration to preferences and
 * forwards it through MainActivity. sharedPref must be set before onCreateView runs.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import app.battery.ui.AlarmDurationFragmentBinding
import app.ui.handler.AlarmDurationClickListener
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltFullAlarmDurationFragmentBase
import app.ui.handler.NavigationClickListener
import app.settings.SystemUtil
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import androidx.viewbinding.ViewBindings

class SettingFullAlarmDurationFragment : HiltFullAlarmDurationFragmentBase() {

    /**
     * Assigned only in onCreateView, so onViewCreated, hideCheckMarks and any other use before
     * that throw UninitializedPropertyAccessException.
     */
    lateinit var binding: AlarmDurationFragmentBinding
    /**
     * Read in onCreateView with no check and written by saveDuration, both under
     * KEY_FULL_ALARM_DURATION.
     */
    lateinit var sharedPref: SharedPreferences

    lateinit var hitRect: Rect

    /**
     * The lint suppression covers the touch listener that is attached to the back row.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_setting_full_alarm_duration, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireChild(id: Int): View = ViewBindings.findChildViewById(v, id)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Each lookup throws before the binding exists if its id is missing, and each cast throws
        // ClassCastException if the view has a different type.
        val appBarLine = requireChild(R.id.app_bar_line)
        val back = requireChild(R.id.back) as LinearLayoutCompat
        val bottomLine = requireChild(R.id.bottom_line)
        val check15s = requireChild(R.id.check_15s) as ImageView
        val check1m = requireChild(R.id.check_1m) as ImageView
        val check2m = requireChild(R.id.check_2m) as ImageView
        val check30s = requireChild(R.id.check_30s) as ImageView
        val check5m = requireChild(R.id.check_5m) as ImageView
        val checkUntilDismiss = requireChild(R.id.check_until_dismiss) as ImageView
        val duration15s = requireChild(R.id.duration_15s) as LinearLayoutCompat
        val duration1m = requireChild(R.id.duration_1m) as LinearLayoutCompat
        val duration2m = requireChild(R.id.duration_2m) as LinearLayoutCompat
        val duration30s = requireChild(R.id.duration_30s) as LinearLayoutCompat
        val duration5m = requireChild(R.id.duration_5m) as LinearLayoutCompat
        val durationUntilDismiss = requireChild(R.id.duration_until_dismiss) as LinearLayoutCompat
        val imgBack = requireChild(R.id.img_back) as ImageView
        val statusBarBg = requireChild(R.id.status_bar_bg)
        val toolbar = requireChild(R.id.toolbar) as Toolbar
        val tv15s = requireChild(R.id.tv_15s) as TextView
        val tv1m = requireChild(R.id.tv_1m) as TextView
        val tv2m = requireChild(R.id.tv_2m) as TextView
        val tv30s = requireChild(R.id.tv_30s) as TextView
        val tv5m = requireChild(R.id.tv_5m) as TextView
        val tvBatteryMaster = requireChild(R.id.tv_battery_master) as TextView
        val tvSetting = requireChild(R.id.tv_setting) as TextView
        val tvUntilDissmiss = requireChild(R.id.tv_until_dissmiss) as TextView
        // The inflated layout's root must be a LinearLayoutCompat, or this cast fails.
        val root = v as LinearLayoutCompat

        // Every later use of binding relies on this assignment, so it has to happen before
        // onViewCreated.
        binding = AlarmDurationFragmentBinding(
            root, appBarLine, back, bottomLine, check15s, check1m,
            check2m, check30s, check5m, checkUntilDismiss, duration15s,
            duration1m, duration2m, duration30s, duration5m,
            durationUntilDismiss, imgBack, statusBarBg, toolbar, tv15s,
            tv1m, tv2m, tv30s, tv5m, tvBatteryMaster,
            tvSetting, tvUntilDissmiss, root, 0
        )

        // The spacer takes the system status bar height, so the toolbar starts below the status
        // bar.
        val layoutParams = binding.statusBarBg.layoutParams
        layoutParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = layoutParams

        // When the fragment has no context, both lines keep the visibility set in the layout.
        val context = context
        if (context != null) {
            // If the app bar line is shown, the bottom line appears only in portrait. If the app
            // bar line is hidden, the bottom line is always visible.
            if (SystemUtil.shouldShowAppBarLine(context, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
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

        // The touch listener receives the fragment, and clicks use the shared BACK navigation
        // listener.
        binding.back.setOnTouchListener(HighlightTouchListener(this))

        binding.back.setOnClickListener(NavigationClickListener.BACK)

        // Values are milliseconds, and -1 means until dismissed. A missing key gives 120000, which
        // ticks the 2-minute row. Any value not listed leaves every tick as the layout defines it.
        when (sharedPref.getInt("KEY_FULL_ALARM_DURATION", 120000)) {
            -1 -> binding.checkUntilDismiss.visibility = View.VISIBLE
            15000 -> binding.check15s.visibility = View.VISIBLE
            30000 -> binding.check30s.visibility = View.VISIBLE
            60000 -> binding.check1m.visibility = View.VISIBLE
            120000 -> binding.check2m.visibility = View.VISIBLE
            300000 -> binding.check5m.visibility = View.VISIBLE
        }

        // The quantity picks the plural form and the same number fills the format, so 1 minute and
        // 2 minutes can use different wording.
        binding.tv15s.text = this.resources.getQuantityString(R.plurals.duration_second_value, 15, 15)
        binding.tv30s.text = this.resources.getQuantityString(R.plurals.duration_second_value, 30, 30)
        binding.tv1m.text = this.resources.getQuantityString(R.plurals.duration_minute_value, 1, 1)
        binding.tv2m.text = this.resources.getQuantityString(R.plurals.duration_minute_value, 2, 2)
        binding.tv5m.text = this.resources.getQuantityString(R.plurals.duration_minute_value, 5, 5)
        (binding.tvUntilDissmiss as TextView).text = this.resources.getString(R.string.until_manually_dismiss)

        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on API 30 and above with a navigation bar present, the content gets a bottom margin
        // equal to the bar's height. Its layout params must be FrameLayout.LayoutParams, or the
        // cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context = context
            if (context != null && SystemUtil.hasNavigationBar(context)) {
                val params = binding.layoutContent.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                binding.layoutContent.layoutParams = params
            }
        }
        // Indices 0 to 5 follow the on-screen order: 15s, 30s, 1m, 2m, 5m, then until dismiss.
        // Each listener gets the fragment and its index.
        binding.duration15s.setOnClickListener(AlarmDurationClickListener(this, 0))
        binding.duration30s.setOnClickListener(AlarmDurationClickListener(this, 1))
        binding.duration1m.setOnClickListener(AlarmDurationClickListener(this, 2))
        binding.duration2m.setOnClickListener(AlarmDurationClickListener(this, 3))
        binding.duration5m.setOnClickListener(AlarmDurationClickListener(this, 4))
        binding.durationUntilDismiss.setOnClickListener(AlarmDurationClickListener(this, 5))
    }


    /**
     * INVISIBLE instead of GONE keeps each row's spacing, and all six ticks are cleared so that a
     * single one can be shown afterwards.
     */
    fun hideCheckMarks() {
        binding.check15s.visibility = View.INVISIBLE
        binding.check30s.visibility = View.INVISIBLE
        binding.check1m.visibility = View.INVISIBLE
        binding.check2m.visibility = View.INVISIBLE
        binding.check5m.visibility = View.INVISIBLE
        binding.checkUntilDismiss.visibility = View.INVISIBLE
    }

    /**
     * commit writes synchronously, so the preference is stored before the bundle is sent on.
     */
    @SuppressLint("ApplySharedPref")
    fun saveDuration(duration : Int) {
        sharedPref.edit().putInt("KEY_FULL_ALARM_DURATION", duration).commit()
        // The bundle names the changed key under KEY_SEND_SHARED_PREF and carries the new value
        // under that key.
        val bundle = Bundle()
        bundle.apply {
            putString("KEY_SEND_SHARED_PREF", "KEY_FULL_ALARM_DURATION")
            putInt("KEY_FULL_ALARM_DURATION", duration)
        }
        // A detached fragment still saves the preference but forwards nothing, and a host that is
        // not MainActivity makes the cast throw.
        val activity = activity
        if (activity != null) {
            (activity as MainActivity).sendSharedPrefToService(bundle)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
