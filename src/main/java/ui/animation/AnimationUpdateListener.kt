/*
 * Sends each ValueAnimator frame to one of three targets, chosen by id. Ids 0 and 1 drive a
 * CheckBox's radius and fill alpha. Any other id recolors an AnalyzeFragment's header, toolbar and
 * status bar background. The fragment constructor always sets id 2, while the CheckBox constructor
 * takes its id from the caller.
 */
package ui.animation

import android.animation.ValueAnimator
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment
import me.melmera.checkbox3state.CheckBox

class AnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {

    @JvmField
    val id: Int

    @JvmField
    val instance: Any

    constructor(fr: AnalyzeFragment) {
        id = 2
        instance = fr
    }

    constructor(checkBox: CheckBox, id: Int) {
        this.id = id
        instance = checkBox
    }

    /**
     * Each branch casts animatedValue to the type its animator must produce: Float for the radius,
     * Int for alpha and colors.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (id) {
            0 -> {
                val checkBox = instance as CheckBox
                checkBox.radius = animation.animatedValue as Float
                // The grow-down animator starts only on a frame whose radius equals exactly half
                // the view width.
                if (checkBox.radius == checkBox.width / 2F) checkBox.growDownAnimator.start()
                checkBox.invalidate()
            }
            1 -> {
                val checkBox = instance as CheckBox
                val fillPaint = checkBox.fillPaint
                fillPaint.alpha = animation.animatedValue as Int
                checkBox.invalidate()
            }
            else -> {
                val fr = instance as AnalyzeFragment
                fr.binding.layoutAnalyze.header.setBackgroundColor(animation.animatedValue as Int)
                fr.binding.toolbar.setBackgroundColor(animation.animatedValue as Int)
                fr.binding.statusBarBackground.setBackgroundColor(animation.animatedValue as Int)
            }
        }
    }
}
