/*
 * Holds the views of an alarm duration settings screen: six duration rows, each with a row layout,
 * a check mark image and a label, plus toolbar, back and divider views. Every view comes from the
 * caller through the primary constructor, and the class only keeps them and republishes several
 * under extra names. All properties are read-only, so each alias stays the same object as its
 * source view for the binding's whole life.
 */
package app.battery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar

/**
 * Binding of fragment_setting_full_alarm_duration (variant 0) and
 * fragment_setting_low_alarm_duration (variant 1), which have the same views. imageView is
 * img_back (imgBack), textView tv_setting (tvSetting) and navigationBarSpacer (layoutContent) the
 * root again.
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
    @JvmField val imgBack: ImageView,
    @JvmField val statusBarBg: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val tv15s: TextView,
    @JvmField val tv1m: TextView,
    @JvmField val tv2m: TextView,
    @JvmField val tv30s: TextView,
    @JvmField val tv5m: TextView,
    @JvmField val tvBatteryMaster: TextView,
    @JvmField val tvSetting: TextView,
    @JvmField val tvUntilDissmiss: TextView,
    @JvmField val navigationBarSpacer: LinearLayoutCompat,
    @JvmField val variant: Int
) {
    @JvmField val imageView: ImageView = imgBack
    @JvmField val textView: TextView = tvSetting
    /**
     * A computed getter, not a field: Java calls getLayoutContent(), which returns
     * navigationBarSpacer on every read.
     */
    val layoutContent: LinearLayoutCompat get() = navigationBarSpacer

    // The check marks under the names the two duration click listeners read them by.
    @JvmField val fifteenSecondsCheck: ImageView = check15s
    @JvmField val thirtySecondsCheck: ImageView = check30s
    @JvmField val oneMinuteCheck: ImageView = check1m
    @JvmField val twoMinutesCheck: ImageView = check2m
    @JvmField val fiveMinutesCheck: ImageView = check5m
    @JvmField val neverCheck: ImageView = checkUntilDismiss
    /**
     * A second alias set for the same check marks: option15s, fifteenSecondsCheck and check15s are
     * one view, so a visibility change made through any of the three shows under all of them.
     */
    @JvmField val option15s: ImageView = check15s
    @JvmField val option30s: ImageView = check30s
    @JvmField val option1m: ImageView = check1m
    @JvmField val option2m: ImageView = check2m
    @JvmField val option5m: ImageView = check5m
    @JvmField val optionUnlimited: ImageView = checkUntilDismiss
}
