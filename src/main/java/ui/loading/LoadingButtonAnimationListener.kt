/*
 * Forwards each animation frame to one of a LoadingButton's three ring radii, chosen by id, then
 * redraws the button.
 */
package ui.loading

import android.animation.ValueAnimator
import me.melmera.loadingbutton.LoadingButton

class LoadingButtonAnimationListener(
    @JvmField val instance: LoadingButton,
    @JvmField val id: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Ids 0 and 1 select the first two rings; any other id drives the third. animatedValue
        // must be a Float.
        when (id) {
            0 -> {
                instance.ring1Radius = animation.animatedValue as Float
                instance.invalidate()
            }
            1 -> {
                instance.ring2Radius = animation.animatedValue as Float
                instance.invalidate()
            }
            else -> {
                instance.ring3Radius = animation.animatedValue as Float
                instance.invalidate()
            }
        }
    }
}
