/*
 * Polls Settings.System.canWrite every 300 ms until the write-settings permission is granted,
 * returning at once if it is already granted or the fragment has no context. Once it is granted,
 * MainActivity is started if the fragment is added but not resumed, and exceptions from that start
 * are swallowed.
 */
package app.ui.handler

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity

suspend fun writeSettingsPermissionCheck(fragment: SaverModeFragment2, activity: FragmentActivity) {
    val context = fragment.context ?: return
    if (Settings.System.canWrite(context)) {
        return
    }
    delay(300)

    while (true) {
        if (Settings.System.canWrite(context)) {
            try {
                if (fragment.isAdded) {
                    if (!fragment.isResumed) {
                        activity.startActivity(Intent(context, MainActivity::class.java))
                    }
                }
            } catch (e: Exception) {
            }
        }

        if (Settings.System.canWrite(context)) {
            return
        }

        delay(300)
    }
}
