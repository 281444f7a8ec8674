/*
 * Chains animations for the monitor screen. When the watched animation starts, it pauses the wave
 * view's running animator set. When that animation ends, it starts the ValueAnimator given at
 * construction.
 */
package app.ui.handler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.battery.ui.AbstractBatteryOptimizeBinding;

public final class SaverAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Animation started when the watched one ends; when null, nothing further starts.
     */
    public final ValueAnimator animator;
    public final MonitorFragment fragment;

    public SaverAnimatorListener(MonitorFragment fragment, ValueAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        AbstractBatteryOptimizeBinding binding = this.fragment.binding;
        // Pause the nested view's running animator set while this animation plays.
        AnimatorSet set = binding.screenSettingBinding.waveView.animatorSet;
        // The wave view may have no animator set yet, in which case nothing is paused.
        if (set != null) {
            set.pause();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ValueAnimator next = this.animator;
        if (next != null) {
            next.start();
        }

    }
}
