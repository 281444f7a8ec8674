/*
 * Suspends until the accessibility service is on, polling every 300 ms, then relaunches
 * MainActivity from the analyze fragment and clears the shared SystemUtil.dialogShown flag; exits
 * at once when there is no context or the service is already on.
 */
package app.ui.handler

import android.content.Intent
import app.settings.SystemUtil
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

// Polls until the accessibility service is enabled, then brings the main screen back.
suspend fun hibernationPanelRedirect(fragment: AnalyzeFragment) {
    val context = fragment.context ?: return
    if (SystemUtil.isAccessibilityServiceEnabled(context)) return
    delay(300)
    while (true) {
        if (SystemUtil.isAccessibilityServiceEnabled(context)) {
            try {
                if (fragment.isAdded) {
                    val intent = Intent(context, MainActivity::class.java)
                    fragment.activity?.startActivity(intent)
                    // Reset only after the launch call returns without throwing.
                    SystemUtil.dialogShown = false
                }
            } catch (ignored: Exception) {
            }
        }
        if (SystemUtil.isAccessibilityServiceEnabled(context)) break
        delay(300)
    }
}
