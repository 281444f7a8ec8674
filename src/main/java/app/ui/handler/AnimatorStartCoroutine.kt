/*
 * Starts the animator after a 500 ms pause and ignores a null animator.
 */
package app.ui.handler

import android.animation.ValueAnimator
import kotlinx.coroutines.delay

suspend fun animatorStartCoroutine(animator: ValueAnimator?) {
    val valueAnimator = animator
    delay(500)
    valueAnimator?.start()
}
