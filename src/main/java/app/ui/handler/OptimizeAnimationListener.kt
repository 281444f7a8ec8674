/*
 * Chains a warning animation after another one: when the watched animation ends, the icon view of
 * the fragment's screen-setting binding starts the given warning animation 1.5 s later, on the
 * main thread.
 */
package app.ui.handler

import android.view.animation.Animation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OptimizeAnimationListener(val fragment: MonitorFragment, val warningAnimation: Animation) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
            fragment.binding.screenSettingBinding.iconView.startAnimation(warningAnimation)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
