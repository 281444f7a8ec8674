package app.ui.handler

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment
import app.settings.SystemUtil

suspend fun writeSettingPermissionCoroutine(context: Context, fragment: AnalyzeFragment) {
    // Returns at once when already granted, so no polling starts.
    if (Settings.System.canWrite(context)) return
    delay(300)
    // Polls every 300 ms until the write-settings permission has been granted
    while (true) {
        if (Settings.System.canWrite(context)) {
            val activity = fragment.activity
            if (activity != null) {
                try {
                    // Starts MainActivity only while attached and not resumed, that is while the
                    // settings screen is in front; exceptions are ignored.
                    if (fragment.isAdded && !fragment.isResumed) {
                        val intent = Intent(context, MainActivity::class.java)
                        activity.startActivity(intent)
                        SystemUtil.dialogShown = false
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // Stops once granted, whether or not the activity started.
        if (Settings.System.canWrite(context)) {
            return
        }
        delay(300)
    }
}
