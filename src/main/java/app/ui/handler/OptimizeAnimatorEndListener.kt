/*
 * Reacts to the end of an animator on MonitorFragment. It clears the monitoring flag, then on the
 * main thread sets up the optimize button, resumes the wave animation and starts a shake animation
 * that repeats.
 */
package app.ui.handler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.melmera.batterymaster.R

class OptimizeAnimatorEndListener(private val owner: MonitorFragment, private val context: Context): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.isMonitoring = false

        // Steps are spaced out: button setup, the wave resumes 300 ms later, and the shake starts
        // 1000 ms after that.
        CoroutineScope(Dispatchers.Main).launch {
            owner.setupOptimizeButton()

            delay(300)
            owner.binding.screenSettingBinding.waveView.animatorSet?.resume()
            delay(1000)

            val animOnce = AnimationUtils.loadAnimation(
                context, R.anim.warning_shake
            )
            animOnce.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation) {}
                override fun onAnimationRepeat(arg0: Animation) {}
                // Each time the shake ends it is started again 1500 ms later, so it keeps
                // repeating until the view is gone.
                override fun onAnimationEnd(arg0: Animation) {

                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1500)
                        // Ends the repeat loop once the fragment's view has been destroyed.
                        if (owner.view == null) return@launch
                        owner.binding.screenSettingBinding.shakeView.startAnimation(animOnce)
                    }
                }
            })

            owner.binding.screenSettingBinding.shakeView.startAnimation(animOnce)
        }
    }
}
