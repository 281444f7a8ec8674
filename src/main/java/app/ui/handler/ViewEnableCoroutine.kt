/*
 * Enables the given view again once one second has passed.
 */
package app.ui.handler

import android.view.View
import kotlinx.coroutines.delay

suspend fun viewEnableCoroutine(view: View) {
    delay(1000)
    view.isEnabled = true
}
