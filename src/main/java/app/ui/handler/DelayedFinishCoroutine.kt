/*
 * Waits two seconds, then finishes the activity and removes its task.
 */
package app.ui.handler

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay

suspend fun delayedFinishCoroutine(activity: FragmentActivity) {
    delay(2000)
    activity.finishAndRemoveTask()
}
