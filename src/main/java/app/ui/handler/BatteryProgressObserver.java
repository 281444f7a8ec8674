/*
 * Handles the first non-null battery level for the monitor screen and either plays an optimisation
 * animation sequence or marks the device as already optimised. On that first value the observer
 * unsubscribes itself, so later levels are ignored. The rise over the shared base level sets the
 * counter's target, and at 150 ms per level it also sets the duration of the counter and of both
 * percent-color animators. The animators are linked through listeners: the fade-out's listener
 * receives the warning, percent-color and count animators plus the duration, the warning
 * animator's listener receives the fade-in, and the fade-in carries an end listener holding the
 * context.
 */
package app.ui.handler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.battery.ui.AbstractBatteryOptimizeBinding;
import kotlinx.coroutines.BuildersKt;
import app.settings.SystemUtil;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import me.melmera.batterymaster.R;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryProgressObserver implements Observer {
    /**
     * The LiveData this observer is registered on, kept so the observer can remove itself.
     */
    public final MutableLiveData<Integer> liveData;
    public final MonitorFragment fragment;
    public final Context context;

    public BatteryProgressObserver(MutableLiveData<Integer> liveData, MonitorFragment fragment,
                                   Context context) {
        this.liveData = liveData;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null level is skipped and the observer stays registered, waiting for a real value.
        Number number = (Integer) obj;
        if (number != null) {
            LiveData<Integer> this_apply = this.liveData;
            MonitorFragment this$0 = this.fragment;
            Context context = this.context;
            int intValue = number.intValue();
            // Removing itself first makes the sequence run at most once per registration, even if
            // the level keeps changing.
            this_apply.removeObserver(this);
            // Set true before any branch. The no-rise path further down resets it to false, so it
            // stays true only on the animation path.
            this$0.isMonitoring = true;
            SystemUtil systemUtil = SystemUtil.INSTANCE;
            // Level 80 over a base of 70 gives a rise of 10 and a duration of 10 × 150 = 1500 ms.
            // A rise of 5 or less, including a drop, takes the optimised path.
            int i = intValue - SystemUtil.baseLevel;
            // Widening to long before multiplying keeps the product from overflowing int for any
            // possible rise.
            long j = ((long) i) * 150;
            // The optimisation animation only runs when the level rose by more than five.
            if (i > 5) {
                // Counts from 0 up to the rise, over the same duration as the percent-color
                // animators.
                ValueAnimator animatorCount = ValueAnimator.ofInt(0, i);
                if (animatorCount != null) {
                    animatorCount.setDuration(j);
                }
                if (animatorCount != null) {
                    animatorCount.addUpdateListener(new BatteryAnimationListener(this$0, 1));
                }
                // Fixed 500 ms fade-in. Its end listener is the only place the context is passed
                // on.
                ValueAnimator animatorFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                if (animatorFadeIn != null) {
                    animatorFadeIn.addUpdateListener(new BatteryAnimationListener(this$0, 2));
                }
                if (animatorFadeIn != null) {
                    animatorFadeIn.setDuration(500);
                }
                if (animatorFadeIn != null) {
                    animatorFadeIn.addListener(new OptimizeAnimatorEndListener(this$0, context));
                }
                int i2 = Build.VERSION.SDK_INT;
                int[] barColors = new int[2];
                Resources resources = this$0.getResources();
                ValueAnimator animatorBatteryBarWarning;
                // Resources.getColor with a theme argument exists from API 23; older devices use
                // the single-argument form. Both branches build the same green-to-red ARGB
                // animator.
                if (i2 >= 23) {
                    barColors[0] = resources.getColor(R.color.color_app_bar_monitor_green, null);
                    barColors[1] = this$0.getResources().getColor(R.color.color_app_bar_monitor_red, null);
                    // No duration is set on this animator, so it runs for ValueAnimator's default
                    // duration rather than the rise-based one.
                    animatorBatteryBarWarning = ValueAnimator.ofArgb(barColors);
                } else {
                    barColors[0] = resources.getColor(R.color.color_app_bar_monitor_green);
                    barColors[1] = this$0.getResources().getColor(R.color.color_app_bar_monitor_red);
                    animatorBatteryBarWarning = ValueAnimator.ofArgb(barColors);
                }
                if (animatorBatteryBarWarning != null) {
                    animatorBatteryBarWarning.addUpdateListener(new BatteryAnimationListener(this$0, 3));
                }
                if (animatorBatteryBarWarning != null) {
                    // The warning animator's listener receives the fade-in, which ties the later
                    // fade-in to this animator's progress.
                    animatorBatteryBarWarning.addListener(new SaverAnimatorListener(this$0, animatorFadeIn));
                }
                int[] percentColors = new int[2];
                Resources resources2 = this$0.getResources();
                if (i2 >= 23) {
                    percentColors[0] = resources2.getColor(R.color.colorAccent, null);
                    percentColors[1] = this$0.getResources().getColor(R.color.color_battery_red, null);
                } else {
                    percentColors[0] = resources2.getColor(R.color.colorAccent);
                    percentColors[1] = this$0.getResources().getColor(R.color.color_battery_red);
                }
                // Percent text color moves from the accent color to red over the rise-based
                // duration.
                ValueAnimator animatorHidePercent = ValueAnimator.ofArgb(percentColors);
                if (animatorHidePercent != null) {
                    animatorHidePercent.addUpdateListener(new BatteryAnimationListener(this$0, 4));
                }
                if (animatorHidePercent != null) {
                    animatorHidePercent.setDuration(j);
                }
                ValueAnimator animatorHidePercentDark;
                if (i2 >= 23) {
                    // A second color pair, from the dark accent and dark red resources, runs over
                    // the same duration and feeds listener mode 5.
                    animatorHidePercentDark = ValueAnimator.ofArgb(this$0.getResources().getColor(R.color.color_battery_dark_accent, null),
                            this$0.getResources().getColor(R.color.color_battery_dark_red, null));
                } else {
                    animatorHidePercentDark = ValueAnimator.ofArgb(this$0.getResources().getColor(R.color.color_battery_dark_accent),
                            this$0.getResources().getColor(R.color.color_battery_dark_red));
                }
                if (animatorHidePercentDark != null) {
                    animatorHidePercentDark.addUpdateListener(new BatteryAnimationListener(this$0, 5));
                }
                if (animatorHidePercentDark != null) {
                    animatorHidePercentDark.setDuration(j);
                }
                // The 300 ms fade-out is the only animator started in this method. Every other
                // animator is only handed to listeners attached to it or to its successors.
                ValueAnimator animatorFadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
                if (animatorFadeOut != null) {
                    animatorFadeOut.addUpdateListener(new BatteryAnimationListener(this$0, 6));
                }
                if (animatorFadeOut != null) {
                    animatorFadeOut.setDuration(300);
                }
                if (animatorFadeOut != null) {
                    animatorFadeOut.addListener(new AnimatorChainListener(this$0, animatorBatteryBarWarning, j, animatorHidePercent, animatorHidePercentDark, animatorCount));
                }
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Animators must start on a looper thread, hence the main dispatcher. This scope
                // is built on the spot and is not tied to the fragment's lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AnimatorStartCoroutineKt.animatorStartCoroutine(animatorFadeOut, continuation));
                return;
            }
            // Rise of 5 or less: shows the device-optimised text, then stops and hides the
            // animation view.
            this$0.isMonitoring = false;
            AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding = this$0.binding;
            if (abstractBatteryOptimizeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            abstractBatteryOptimizeBinding.screenSettingBinding.detailText.setText(this$0.getResources().getString(R.string.device_optimized));
            AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding2 = this$0.binding;
            if (abstractBatteryOptimizeBinding2 != null) {
                // clearAnimation followed by setAnimation(null) detaches any view animation before
                // the view is set to GONE (8).
                abstractBatteryOptimizeBinding2.screenSettingBinding.animationView.clearAnimation();
                AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding3 = this$0.binding;
                if (abstractBatteryOptimizeBinding3 != null) {
                    abstractBatteryOptimizeBinding3.screenSettingBinding.animationView.setAnimation(null);
                    AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding4 = this$0.binding;
                    if (abstractBatteryOptimizeBinding4 != null) {
                        abstractBatteryOptimizeBinding4.screenSettingBinding.animationView.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
