/*
 * Waits, suspended, for the accessibility service to turn on, then relaunches MainActivity;
 * returns with no launch when the fragment has no context or the service is already on.
 */
package app.ui.handler

import android.content.Intent
import app.settings.SystemUtil
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment

// Polls until the accessibility service is enabled, then brings the main screen back.
suspend fun accessibilityPermissionRedirect(fragment: SettingHibernationFragment) {
    val context = fragment.context ?: return
    if (SystemUtil.isAccessibilityServiceEnabled(context)) return
    delay(300)
    while (true) {
        if (SystemUtil.isAccessibilityServiceEnabled(context)) {
            try {
                if (fragment.isAdded) {
                    val intent = Intent(context, MainActivity::class.java)
                    fragment.activity?.startActivity(intent)
                }
            } catch (ignored: Exception) {
            }
        }
        // Checked again so the loop ends after one launch attempt; until then it polls every 300
        // ms.
        if (SystemUtil.isAccessibilityServiceEnabled(context)) break
        delay(300)
    }
}
