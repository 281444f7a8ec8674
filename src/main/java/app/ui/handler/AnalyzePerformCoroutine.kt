/*
 * Starts the battery analysis screen once the issue count has been shown. After a 600 ms pause it
 * checks that the fragment and its view are still usable, resets the scan state and reads the
 * installed packages. It then builds the resolve overlay and launches the analysis in the view's
 * lifecycle scope. Last, it prepares a colour animator whose length depends on the package count
 * and hands it to an observer of usageStatsLiveData, which drives the rest of the progress.
 */
package app.ui.handler

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.settings.HibernationState
import app.settings.SystemUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment
import ui.animation.AnimationUpdateListener
import app.battery.ui.LayoutResolveBinding

suspend fun AnalyzeFragment.analyzePerformCoroutine() {
    binding.layoutAnalyze.tvIssueCount.text = numberFormat.format(totalIssue)
    binding.layoutAnalyze.tvIssueLabel.text = resources.getQuantityText(R.plurals.battery_issue, totalIssue)

    delay(600)


    // The pause above lets the fragment or view go away, so it stops here before touching binding
    // again.
    if(!isFragmentReady() || !isViewReady()) return

    val context = context
    if(context != null && SystemUtil.isUsageStatsGranted(context)) {
        SystemUtil.currentTimeLiveData.observe(viewLifecycleOwner,
            FirstOpenAdObserver(this, SystemUtil.currentTimeLiveData))
    }


    SystemUtil.isAnalyzing = true
    HibernationState.hibernating.value = false


    isScanning = false
    // The size of this list sets both the per-package delay and the animator duration below.
    packages =
        packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

    binding.layoutAnalyze.tvStatus.text = "${resources.getString(R.string.starting)}..."
    binding.loadingButton.text = "${resources.getString(R.string.analyzing)} 0%"
    binding.layoutAnalyze.tvIssueLabel.text = resources.getQuantityText(R.plurals.battery_issue, 0)

    // With no context, no overlay is built, and overlayView and layoutResolveBinding are not set
    // by this call.
    this.context?.let {
        val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent so the root can later be attached wherever overlayView is shown.
        val view = inflater.inflate(R.layout.layout_resolve, null, false)

        // Every view of the resolve layout is required
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat,
        // and any absent child throws NullPointerException naming its resource.
        layoutResolveBinding = LayoutResolveBinding(
            view as LinearLayoutCompat,
            requireChild<FrameLayout>(R.id.analyze_screen),
            requireChild<LinearLayoutCompat>(R.id.back),
            requireChild<ConstraintLayout>(R.id.header),
            requireChild<AppCompatImageView>(R.id.img_back),
            requireChild<LinearLayoutCompat>(R.id.issue_wrapper),
            requireChild<View>(R.id.nav_bottom_bg),
            requireChild<RecyclerView>(R.id.rv_resolve_list),
            requireChild<View>(R.id.scan_status_wrapper),
            requireChild<NestedScrollView>(R.id.scroll_view),
            requireChild<Toolbar>(R.id.toolbar),
            requireChild<AppCompatTextView>(R.id.tv_battery_issue),
            requireChild<AppCompatTextView>(R.id.tv_scan_status),
            requireChild<AppCompatTextView>(R.id.tv_selected_num),
            requireChild<AppCompatTextView>(R.id.tv_setting),
            requireChild<AppCompatTextView>(R.id.tv_total_issue),
        )

        overlayView = layoutResolveBinding.root
        // Runs only after overlayView and layoutResolveBinding are assigned, so the list setup can
        // use them.
        setupOverlayResolveList()
    }

    scanProgress = 0

    activity?.let {
        // Tied to the view lifecycle, so it is cancelled when the view is destroyed; this function
        // does not wait for it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            analyzeCoroutine(it)
        }
    }

    // With 150 packages the delay is 20 ms, so the duration below is 20*150+6000 = 9000 ms; with
    // 80 packages it is 30*80+6000 = 8400 ms.
    val delay = if (packages.size > 100) 20L else 30L
    // API 23 and later use the getColor overload that takes a theme, passed as null; older
    // versions use the one-argument form.
    val animator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        ValueAnimator.ofArgb(
            resources.getColor(R.color.color_app_bar_analyze_blue, null),
            Color.parseColor("#E44233")
        )
    else
        ValueAnimator.ofArgb(
            resources.getColor(R.color.color_app_bar_analyze_blue),
            Color.parseColor("#E44233")
        )

    animator.addUpdateListener(AnimationUpdateListener(this))
    animator.duration = delay * packages.size + 6000

    // Ints are passed by value, so the observer gets these starting values and its own changes
    // never reach these locals.
    var command = 0
    var tempProgress = 0

    usageStatsLiveData.observe(viewLifecycleOwner, AnalyzeListObserver(
        this,
        command,
        delay,
        tempProgress,
        animator
    ))
}

/** Runs the usage analysis (analyzeCoroutine) for this fragment. */
private suspend fun AnalyzeFragment.analyzeCoroutine(activity: FragmentActivity) =
    analyzeCoroutine(this, activity)
