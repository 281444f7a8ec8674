/*
 * Resends the same message to the bound service once per second while the activity stays bound,
 * ignoring send failures; a null message ends the loop at once.
 */
package app.battery2

import android.os.Message
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.LoadingActivity

suspend fun LoadingActivity.batteryDataSendLoop(msg: Message?) {
    while (isBound) {
        if (msg == null) return

        try {
            serviceMessenger?.send(msg)
        } catch (ignored: Exception) {
        }

        delay(1000L)
    }
}
