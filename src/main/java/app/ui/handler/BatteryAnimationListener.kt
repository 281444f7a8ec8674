/*
 * Applies each frame of a ValueAnimator to the monitor fragment's views, and kind picks which view
 * changes: the issue count, the fade alpha, the header colors or the wave colors. The animator
 * must produce the type that the chosen kind casts to: Int for counts and colors, Float for alpha.
 * Otherwise the cast throws.
 */
package app.ui.handler

import android.animation.ValueAnimator
import android.view.View
import me.melmera.batterymaster.R
import me.melmera.waveview.WaveView

class BatteryAnimationListener(
    val fragment: MonitorFragment,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Kinds 0 and 1 do the same work. The count is formatted with the fragment's number
            // format, and the same value picks the plural. For example, a value of 3 gives "3+ "
            // followed by the plural form for 3, and the issue container is shown.
            0 -> {
                fragment.binding.screenSettingBinding.batteryIssueText.text = String.format("%s+ %s", fragment.numberFormat.format(animation.animatedValue), fragment.resources.getQuantityString(R.plurals.battery_issue, animation.animatedValue as Int))
                fragment.binding.screenSettingBinding.batteryIssueContainer.visibility = View.VISIBLE
            }
            1 -> {
                fragment.binding.screenSettingBinding.batteryIssueText.text = String.format("%s+ %s", fragment.numberFormat.format(animation.animatedValue), fragment.resources.getQuantityString(R.plurals.battery_issue, animation.animatedValue as Int))
                fragment.binding.screenSettingBinding.batteryIssueContainer.visibility = View.VISIBLE
            }
            2 -> fragment.binding.screenSettingBinding.fadeView.alpha = animation.animatedValue as Float
            3 -> {
                fragment.binding.screenSettingBinding.headerContainer.setBackgroundColor(animation.animatedValue as Int)
                fragment.binding.statusBarBg.setBackgroundColor(animation.animatedValue as Int)
                fragment.binding.toolbar.setBackgroundColor(animation.animatedValue as Int)
            }
            4 -> fragment.binding.screenSettingBinding.waveView.setWaveColor(animation.animatedValue as Int)
            5 -> fragment.binding.screenSettingBinding.waveView.setWaveBgColor(animation.animatedValue as Int)
            else -> fragment.binding.screenSettingBinding.fadeView.alpha = animation.animatedValue as Float
        }
    }
}
