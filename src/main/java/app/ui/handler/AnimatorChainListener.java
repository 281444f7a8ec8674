package app.ui.handler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Next link of the monitor screen's optimisation animation (BatteryProgressObserver): when the
 * panel has faded out, the app bar turns from green to red over the same duration as the issue
 * count and the wave colours, and all four start together. The bar animator's own listener
 * (SaverAnimatorListener) then fades the panel back in.
 */
public final class AnimatorChainListener extends AnimatorListenerAdapter {
    public final MonitorFragment fragment;
    public final ValueAnimator barWarning;
    public final long duration;
    public final ValueAnimator percent;
    public final ValueAnimator percentDark;
    public final ValueAnimator count;

    public AnimatorChainListener(MonitorFragment fragment, ValueAnimator barWarning, long duration,
                                 ValueAnimator percent, ValueAnimator percentDark, ValueAnimator count) {
        this.fragment = fragment;
        this.barWarning = barWarning;
        this.duration = duration;
        this.percent = percent;
        this.percentDark = percentDark;
        this.count = count;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The caller may pass null animators; those are skipped.
        if (barWarning != null) {
            barWarning.setDuration(duration);
            barWarning.start();
        }
        if (percent != null) {
            percent.start();
        }
        if (percentDark != null) {
            percentDark.start();
        }
        if (count != null) {
            count.start();
        }
    }
}
