/*
 * Starts a repeating shake on the warning view once a preceding animator finishes: the end
 * callback loads the shake animation, attaches a listener that replays it after 1.5 s pauses, and
 * starts the first pass.
 */
package app.ui.handler

import android.animation.Animator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.melmera.batterymaster.R

class WarningShakeListener(val fragment: MonitorFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Captured once, so every later pass targets this same view instance.
        val warningView = fragment.binding.screenSettingBinding.warningView
        // Loaded anew each time the animator ends, so each end starts a separate shake loop with
        // its own listener.
        val shakeAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.warning_shake)
        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Restarting the same animation from its own end callback makes it loop while the fragment has its view.
            // Each pass launches a new main-thread coroutine.
            override fun onAnimationEnd(animation: Animation) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1500)
                    if (fragment.view != null) warningView.startAnimation(shakeAnimation)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // This first start happens without the 1.5 s pause.
        fragment.binding.screenSettingBinding.warningView.startAnimation(shakeAnimation)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
