package app.battery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar

/**
 * Binding of fragment_setting_full_alarm_duration (variant 0) and
 * fragment_setting_low_alarm_duration (variant 1), which have the same views. imageView is
 * img_back, textView tv_setting and navigationBarSpacer the root again.
 */
class AlarmDurationFragmentBinding(
    @JvmField val root: LinearLayoutCompat,
    @JvmField val appBarLine: View,
    @JvmField val back: LinearLayoutCompat,
    @JvmField val bottomLine: View,
    @JvmField val check15s: ImageView,
    @JvmField val check1m: ImageView,
    @JvmField val check2m: ImageView,
    @JvmField val check30s: ImageView,
    @JvmField val check5m: ImageView,
    @JvmField val checkUntilDismiss: ImageView,
    @JvmField val duration15s: LinearLayoutCompat,
    @JvmField val duration1m: LinearLayoutCompat,
    @JvmField val duration2m: LinearLayoutCompat,
    @JvmField val duration30s: LinearLayoutCompat,
    @JvmField val duration5m: LinearLayoutCompat,
    @JvmField val durationUntilDismiss: LinearLayoutCompat,
    @JvmField val imageView: ImageView,
    @JvmField val statusBarBg: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val tv15s: TextView,
    @JvmField val tv1m: TextView,
    @JvmField val tv2m: TextView,
    @JvmField val tv30s: TextView,
    @JvmField val tv5m: TextView,
    @JvmField val tvBatteryMaster: TextView,
    @JvmField val textView: TextView,
    @JvmField val tvUntilDissmiss: TextView,
    @JvmField val navigationBarSpacer: LinearLayoutCompat,
    @JvmField val variant: Int
)
