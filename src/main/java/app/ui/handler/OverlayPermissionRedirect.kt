package app.ui.handler

import android.content.Intent
import android.provider.Settings
import app.settings.SystemUtil
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

// Polls until drawing over other apps is allowed, then brings the main screen back.
suspend fun overlayPermissionRedirect(fragment: AnalyzeFragment) {
    val context = fragment.context ?: return
    // If overlays are already allowed, return without relaunching anything.
    if (Settings.canDrawOverlays(context)) return
    delay(300)
    while (true) {
        if (Settings.canDrawOverlays(context)) {
            try {
                // Here the fragment must also not be resumed, as while the settings screen is in
                // front. Otherwise the loop still exits below without relaunching.
                if (fragment.isAdded && !fragment.isResumed) {
                    val intent = Intent(context, MainActivity::class.java)
                    fragment.activity?.startActivity(intent)
                    SystemUtil.dialogShown = false
                }
            } catch (ignored: Exception) {
            }
        }
        if (Settings.canDrawOverlays(context)) break
        delay(300)
    }
}
