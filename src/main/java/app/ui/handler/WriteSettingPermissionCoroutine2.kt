package app.ui.handler

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment

/**
 * Returns at once if writing is already allowed; otherwise rechecks every 500 ms and ends only on
 * a grant or when the coroutine is cancelled.
 */
suspend fun writeSettingPermissionCoroutine2(
    context: Context,
    fragment: CustomSaverModeFragment
) {
    if (Settings.System.canWrite(context)) return

    // Polls until the write-settings permission has been granted
    while (true) {
        delay(500L)

        if (Settings.System.canWrite(context)) {
            // The launch needs an activity, with the fragment attached and not resumed (the
            // settings screen is in front); launch exceptions are swallowed.
            fragment.activity?.apply {
                try {
                    if (fragment.isAdded && !fragment.isResumed) {
                        startActivity(Intent(context, MainActivity::class.java))
                    }
                } catch (e: Exception) {}
            }
        }

        if (!Settings.System.canWrite(context)) continue

        break
    }
}
