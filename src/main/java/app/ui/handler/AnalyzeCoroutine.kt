/*
 * Runs the usage analysis with the fragment's preferences, services and view model, and stores the
 * result in its usage-stats live data.
 */
package app.ui.handler

import androidx.fragment.app.FragmentActivity
import app.settings.SystemUtil
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

suspend fun analyzeCoroutine(fragment: AnalyzeFragment, activity: FragmentActivity) {
    try {
        val liveData = fragment.usageStatsLiveData
        val result = SystemUtil.analyzeUsage(
            activity.applicationContext,
            fragment.bgProcessSharedPref,
            fragment.appSharedPref,
            fragment.usageStatsManager,
            fragment.packageManager,
            fragment.viewModel
        )
        // Failures in the analysis or in setting the value are swallowed, which leaves the live
        // data unchanged.
        try {
            liveData.value = result
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
}
