/*
 * Suspends until usage stats access is granted, polling every 300 ms, then relaunches MainActivity
 * through the fragment's activity and clears SystemUtil.dialogShown; returns at once if access is
 * already granted.
 */
package app.ui.handler

import android.content.Context
import android.content.Intent
import app.settings.SystemUtil
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

// Polls until usage stats access is granted, then brings the main screen back.
suspend fun usageStatsPermissionRedirect(context: Context, fragment: AnalyzeFragment) {
    if (SystemUtil.isUsageStatsGranted(context)) return
    delay(300)
    while (true) {
        if (SystemUtil.isUsageStatsGranted(context)) {
            // Read once so the null check and the launch use the same activity; if it is null, no
            // launch happens but the loop still ends.
            val activity = fragment.activity
            if (activity != null) {
                try {
                    if (fragment.isAdded) {
                        val intent = Intent(context, MainActivity::class.java)
                        activity.startActivity(intent)
                        SystemUtil.dialogShown = false
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        if (SystemUtil.isUsageStatsGranted(context)) break
        delay(300)
    }
}
