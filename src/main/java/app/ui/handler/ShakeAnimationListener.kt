package app.ui.handler

import android.view.animation.Animation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Repeats the monitor screen's warning shake (BatteryOptimizeObserver): each time a pass ends, the
 * same animation starts again on the warning icon after 1500 ms.
 */
class ShakeAnimationListener(
    private val fragment: MonitorFragment,
    private val shakeAnimation: Animation
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
            if (fragment.view == null) return@launch
            fragment.binding.screenSettingBinding.iconView.startAnimation(shakeAnimation)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
