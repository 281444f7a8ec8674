/*
 * Tells the service to delete all history and erase its data, then recreates the activity half a
 * second later.
 */
package app.ui.handler

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.activity.MainActivity

suspend fun eraseDataCoroutine(activity: FragmentActivity) {
    val bundle = Bundle()
    bundle.putString("KEY_SEND_SHARED_PREF", "KEY_DELETE_ALL_HISTORY")
    (activity as MainActivity).sendSharedPrefToService(bundle)
    // Reusing the bundle after clearing it means the command message carries only the command key.
    bundle.clear()
    bundle.putString("KEY_SEND_COMMAND", "COMMAND_ERASE_DATA")
    (activity as MainActivity).sendCommandToService(bundle)
    delay(500)
    activity.recreate()
}
