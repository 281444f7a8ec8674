/*
 * Shows the settings screen for choosing the low-battery alarm duration. onCreateView inflates the
 * layout, looks up every view it needs and throws if any is missing, then wraps them in a binding.
 * It also sizes the status bar background, sets the app bar and bottom line visibility, wires the
 * back button, checks the stored duration and fills in the option labels. onViewCreated adds a
 * navigation bar margin and gives each option row a click listener with its own index. sharedPref
 * must be assigned before onCreateView, and binding only exists once onCreateView has run.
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
import androidx.core.view.updateLayoutParams
import app.battery.ui.AlarmDurationFragmentBinding
import app.ui.handler.AlarmDurationClickListener2
import app.ui.handler.FindNavControllerClickListener
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltBaseFragment3
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import app.settings.SystemUtil

class SettingLowAlarmDurationFragment : HiltBaseFragment3() {

  companion object {
    const val INITIAL_ZERO = 0
    const val initialZero = INITIAL_ZERO // as HighlightTouchListener reads it
  }

  lateinit var touchRect: Rect

  lateinit var binding: AlarmDurationFragmentBinding
  /**
   * Read in onCreateView and written by saveLowAlarmDuration, but never assigned in this class, so
   * whoever creates the fragment owns setting it.
   */
  lateinit var sharedPref: SharedPreferences

  /**
   * The back arrow gets a touch listener as well as a click listener, and lint flags
   * setOnTouchListener on views that do not also handle accessibility clicks.
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment returns this view from onCreateView and the
    // framework attaches it.
    val fragmentLayout =
      inflater.inflate(R.layout.fragment_setting_low_alarm_duration, container, false)

    val keyToolbar = R.id.toolbar
    val toolBar: Toolbar? = fragmentLayout.findViewById(keyToolbar)

    val appBarLine = fragmentLayout.findViewById<View>(R.id.app_bar_line)

    val keyBarCompatBackground = R.id.back
    val barCompatBackground: LinearLayoutCompat? = fragmentLayout.findViewById(keyBarCompatBackground)

    val bottomLine = fragmentLayout.findViewById<View>(R.id.bottom_line)

    val keyImgBack = R.id.img_back
    val imgBack: ImageView? = fragmentLayout.findViewById(keyImgBack)

    val statusBarBg = fragmentLayout.findViewById<View>(R.id.status_bar_bg)

    val keyTextViewBatteryDetailTitle = R.id.tv_battery_master
    val batteryDetailTitle: TextView? = fragmentLayout.findViewById(keyTextViewBatteryDetailTitle)

    val tvSettingTitle = R.id.tv_setting
    val tvSetting = fragmentLayout.findViewById<TextView>(tvSettingTitle)

    val durationUntilDismiss = R.id.duration_until_dismiss
    val linearDurationUntilDismiss =
      fragmentLayout.findViewById<LinearLayoutCompat>(durationUntilDismiss)

    val checkUntilDismiss = R.id.check_until_dismiss
    val imageViewCheckUntilDismiss = fragmentLayout.findViewById<ImageView>(checkUntilDismiss)

    val tvUntilDismiss = R.id.tv_until_dissmiss
    val textViewUntilDismiss = fragmentLayout.findViewById<TextView>(tvUntilDismiss)

    val duration5m = R.id.duration_5m
    val linearDuration5m = fragmentLayout.findViewById<LinearLayoutCompat>(duration5m)


    val check5m = R.id.check_5m
    val imageViewCheckUntil5m = fragmentLayout.findViewById<ImageView>(check5m)

    val tv5m = R.id.tv_5m
    val tv5mDuration = fragmentLayout.findViewById<TextView>(tv5m)

    val duration2m = R.id.duration_2m
    val linearDuration2m = fragmentLayout.findViewById<LinearLayoutCompat>(duration2m)


    val check2m = R.id.check_2m
    val imageViewCheckUntil2m = fragmentLayout.findViewById<ImageView>(check2m)

    val tv2m = R.id.tv_2m
    val tv2mDuration = fragmentLayout.findViewById<TextView>(tv2m)

    val duration1m = R.id.duration_1m
    val linearDuration1m = fragmentLayout.findViewById<LinearLayoutCompat>(duration1m)


    val check1m = R.id.check_1m
    val imageViewCheckUntil1m = fragmentLayout.findViewById<ImageView>(check1m)

    val tv1m = R.id.tv_1m
    val tv1mDuration = fragmentLayout.findViewById<TextView>(tv1m)

    val duration30s = R.id.duration_30s
    val linearDuration30s = fragmentLayout.findViewById<LinearLayoutCompat>(duration30s)


    val check30s = R.id.check_30s
    val imageViewCheckUntil30s = fragmentLayout.findViewById<ImageView>(check30s)

    val tv30s = R.id.tv_30s
    val tv30sDuration = fragmentLayout.findViewById<TextView>(tv30s)

    val duration15s = R.id.duration_15s
    val linearDuration15s = fragmentLayout.findViewById<LinearLayoutCompat>(duration15s)


    val check15s = R.id.check_15s
    val imageViewCheckUntil15s = fragmentLayout.findViewById<ImageView>(check15s)

    val tv15s = R.id.tv_15s
    val tv15sDuration = fragmentLayout.findViewById<TextView>(tv15s)

    // Fail with the id of the first required view that is missing
    if (appBarLine == null || barCompatBackground == null || bottomLine == null ||
      imageViewCheckUntil15s == null || imageViewCheckUntil1m == null ||
      imageViewCheckUntil2m == null || imageViewCheckUntil30s == null ||
      imageViewCheckUntil5m == null || imageViewCheckUntilDismiss == null ||
      linearDuration15s == null || linearDuration1m == null || linearDuration2m == null ||
      linearDuration30s == null || linearDuration5m == null || linearDurationUntilDismiss == null ||
      imgBack == null || statusBarBg == null || toolBar == null ||
      tv15sDuration == null || tv1mDuration == null || tv2mDuration == null ||
      tv30sDuration == null || tv5mDuration == null || batteryDetailTitle == null ||
      tvSetting == null || textViewUntilDismiss == null
    ) {
      // The branches are in the same order as the null checks above, so the first missing view in
      // that order is reported; for example, if only check2m and tv5m are absent, check2m is
      // named. The else branch can only be reached when textViewUntilDismiss is the sole null.
      val missingId =
        when {
          appBarLine == null -> R.id.app_bar_line
          barCompatBackground == null -> keyBarCompatBackground
          bottomLine == null -> R.id.bottom_line
          imageViewCheckUntil15s == null -> check15s
          imageViewCheckUntil1m == null -> check1m
          imageViewCheckUntil2m == null -> check2m
          imageViewCheckUntil30s == null -> check30s
          imageViewCheckUntil5m == null -> check5m
          imageViewCheckUntilDismiss == null -> checkUntilDismiss
          linearDuration15s == null -> duration15s
          linearDuration1m == null -> duration1m
          linearDuration2m == null -> duration2m
          linearDuration30s == null -> duration30s
          linearDuration5m == null -> duration5m
          linearDurationUntilDismiss == null -> durationUntilDismiss
          imgBack == null -> keyImgBack
          statusBarBg == null -> R.id.status_bar_bg
          toolBar == null -> keyToolbar
          tv15sDuration == null -> tv15s
          tv1mDuration == null -> tv1m
          tv2mDuration == null -> tv2m
          tv30sDuration == null -> tv30s
          tv5mDuration == null -> tv5m
          batteryDetailTitle == null -> keyTextViewBatteryDetailTitle
          tvSetting == null -> tvSettingTitle
          else -> tvUntilDismiss
        }
      // getResourceName turns the numeric id into its package, type and entry name, so the message
      // names the view in the layout.
      throw NullPointerException(
        "Missing required view with ID: " + fragmentLayout.resources.getResourceName(missingId)
      )
    }

    // root and navigationBarSpacer are both the inflated layout, so the bottom margin set in
    // onViewCreated lands on the root itself; the casts throw ClassCastException if the layout's
    // root is not a LinearLayoutCompat.
    binding =
      AlarmDurationFragmentBinding(
        toolbar = toolBar,
        appBarLine = appBarLine,
        back = barCompatBackground,
        bottomLine = bottomLine,
        imgBack = imgBack,
        statusBarBg = statusBarBg,
        tvBatteryMaster = batteryDetailTitle,
        tvSetting = tvSetting,
        durationUntilDismiss = linearDurationUntilDismiss,
        checkUntilDismiss = imageViewCheckUntilDismiss,
        tvUntilDissmiss = textViewUntilDismiss,
        duration5m = linearDuration5m,
        check5m = imageViewCheckUntil5m,
        tv5m = tv5mDuration,
        duration2m = linearDuration2m,
        check2m = imageViewCheckUntil2m,
        tv2m = tv2mDuration,
        duration1m = linearDuration1m,
        check1m = imageViewCheckUntil1m,
        tv1m = tv1mDuration,
        duration30s = linearDuration30s,
        check30s = imageViewCheckUntil30s,
        tv30s = tv30sDuration,
        duration15s = linearDuration15s,
        check15s = imageViewCheckUntil15s,
        tv15s = tv15sDuration,
        root = fragmentLayout as LinearLayoutCompat,
        navigationBarSpacer = fragmentLayout as LinearLayoutCompat,
        variant = 1
      )

    // The status bar background is sized to the system's status_bar_height dimension, so the
    // content starts below the status bar.
    binding.statusBarBg.updateLayoutParams<ViewGroup.LayoutParams> {
      height = SystemUtil.getSystemDimension("status_bar_height")
    }

    // sharedPref must be assigned before onCreateView runs, or this throws
    // UninitializedPropertyAccessException; with no context the app bar line and bottom line keep
    // their layout visibility.
    context?.let { ctx ->
      if (SystemUtil.shouldShowAppBarLine(ctx, sharedPref)) {
        binding.appBarLine.visibility = View.VISIBLE
        // With the app bar line shown, the bottom line appears only in portrait.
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

    binding.imgBack.apply {
      setOnTouchListener(HighlightTouchListener(this@SettingLowAlarmDurationFragment))
      setOnClickListener(FindNavControllerClickListener.INSTANCE)
    }

    // Values are in milliseconds, and 120000 (two minutes) is used when nothing is stored yet. A
    // stored value outside the six listed cases leaves every checkmark in its layout state, and -1
    // stands for the until-dismissed option.
    val current =
      sharedPref.getInt("KEY_LOW_ALARM_DURATION", 120000)
    when (current) {
      15000 -> {
        binding.check15s.visibility = View.VISIBLE
      }
      30000 -> {
        binding.check30s.visibility = View.VISIBLE
      }
      60000 -> {
        binding.check1m.visibility = View.VISIBLE
      }
      120000 -> {
        binding.check2m.visibility = View.VISIBLE
      }
      300000 -> {
        binding.check5m.visibility = View.VISIBLE
      }
      -1 -> binding.checkUntilDismiss.visibility = View.VISIBLE
    }

    // For each label, the first number picks the plural form and the second fills the format; 15
    // picks the "other" form in English, while 1 in the one-minute label picks the singular.
    binding.tv15s.text =
      resources.getQuantityString(R.plurals.duration_second_value,
        15,
        15
      )

    binding.tv30s.text =
      resources.getQuantityString(R.plurals.duration_second_value,
        30,
        30
      )

    binding.tv1m.text =
      resources.getQuantityString(R.plurals.duration_minute_value,
        1,
        1
      )

    binding.tv2m.text =
      resources.getQuantityString(R.plurals.duration_minute_value,
        2,
        2
      )

    binding.tv5m.text =
      resources.getQuantityString(R.plurals.duration_minute_value,
        5,
        5
      )

    // The until-dismissed row has no count, so it uses a plain string instead of a plural.
    binding.tvUntilDissmiss.text = resources.getString(R.string.until_manually_dismiss)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // The margin is only added on Android 11 (API 30) and later, and only when the device reports
    // a navigation bar. updateLayoutParams casts to FrameLayout.LayoutParams, so the root's parent
    // must supply that type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      context?.let { ctx ->
        if (SystemUtil.hasNavigationBar(ctx)) {
          // Lifting the root by navigation_bar_height keeps the bottom rows clear of the
          // navigation bar.
          binding.navigationBarSpacer.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
          }
        }
      }
    }

    // The indices 0 to 5 follow the row order 15s, 30s, 1m, 2m, 5m, until dismissed, which is the
    // same order as the checkmark cases in onCreateView.
    binding.duration15s.setOnClickListener(
      AlarmDurationClickListener2(
        this,
        0
      )
    )

    binding.duration30s.setOnClickListener(
      AlarmDurationClickListener2(
        this,
        1
      )
    )

    binding.duration1m.setOnClickListener(
      AlarmDurationClickListener2(
        this,
        2
      )
    )

    binding.duration2m.setOnClickListener(
      AlarmDurationClickListener2(
        this,
        3
      )
    )

    binding.duration5m.setOnClickListener(
      AlarmDurationClickListener2(
        this,
        4
      )
    )

    binding.durationUntilDismiss.setOnClickListener(
      AlarmDurationClickListener2(
        this,
        5
      )
    )
  }

  /**
   * INVISIBLE rather than GONE keeps each checkmark's space, so the rows do not shift when the
   * selection moves; only a later VISIBLE call shows a mark again.
   */
  fun hideCheckmarks() {
    binding.check15s.visibility = View.INVISIBLE
    binding.check30s.visibility = View.INVISIBLE
    binding.check1m.visibility = View.INVISIBLE
    binding.check2m.visibility = View.INVISIBLE
    binding.check5m.visibility = View.INVISIBLE
    binding.checkUntilDismiss.visibility = View.INVISIBLE
  }

  /**
   * The duration is saved under the same key that onCreateView reads, so the checkmark matches the
   * next time the screen opens.
   */
  fun saveLowAlarmDuration(duration: Int) {
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // read made right after this call already sees the new value.
    sharedPref.edit().putInt("KEY_LOW_ALARM_DURATION", duration).apply()

    // pass the new value on to the activity
    val sharedPref = Bundle()
    // From here on, sharedPref is a local Bundle that shadows the field. The bundle carries the
    // key's name under KEY_SEND_SHARED_PREF and the new value under that key itself, e.g. 30000
    // for thirty seconds.
    sharedPref.putString("KEY_SEND_SHARED_PREF", "KEY_LOW_ALARM_DURATION")
    sharedPref.putInt("KEY_LOW_ALARM_DURATION", duration)
    (activity as MainActivity?)?.sendSharedPrefToService(sharedPref)
  }

}
