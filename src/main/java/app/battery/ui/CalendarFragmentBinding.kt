package app.battery.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_history (the history tab). HistoryFragment.onCreateView looks the views
 * up and builds it; previousBtn steps to the previous month, nextBtn to the next one, monthText
 * (the tv_time_label view) names the month shown in rvHistory.
 */
class CalendarFragmentBinding(
    @JvmField val root: LinearLayout,
    @JvmField val appBarLine: View,
    @JvmField val nextBtn: AppCompatImageView,
    @JvmField val previousBtn: AppCompatImageButton,
    @JvmField val rvHistory: RecyclerView,
    @JvmField val statusBarBg: View,
    @JvmField val timebar: LinearLayoutCompat,
    @JvmField val toolbar: Toolbar,
    @JvmField val tvBatteryMaster: TextView,
    tvTimeLabel: TextView,
    @JvmField val wrapper: CoordinatorLayout
) : ViewBinding {
    @JvmField val monthText: TextView = tvTimeLabel

    override fun getRoot(): LinearLayout = root
}
