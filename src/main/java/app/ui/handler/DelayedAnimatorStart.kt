/*
 * Starts the given animator after a 350 ms suspended delay; null is ignored.
 */
package app.ui.handler

import android.animation.ValueAnimator
import kotlinx.coroutines.delay

suspend fun delayedAnimatorStart(animator: ValueAnimator?) {
    delay(350)
    animator?.start()
}
