/*
 * Polls every 300 ms until the overlay permission is granted, returning at once if it is already
 * granted. On the pass that sees it granted, MainActivity is started if the fragment is still
 * added but not resumed, and any exception from that start is swallowed.
 */
package app.ui.handler

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment

suspend fun overlayPermissionCheck(context: Context, fragment: SettingHibernationFragment) {
    if (Settings.canDrawOverlays(context)) {
        return
    }

    delay(300)
    while (true) {
        if (Settings.canDrawOverlays(context)) {
            try {
                if (fragment.isAdded) {
                    if (!fragment.isResumed) {
                        fragment.activity?.startActivity(Intent(context, MainActivity::class.java))
                    }
                }
            } catch (e: Exception) {}
        }

        if (Settings.canDrawOverlays(context)) {
            return
        }

        delay(300)
    }
}
