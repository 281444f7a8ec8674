/*
 * Observer of a battery level value that switches the monitor screen between a green optimized
 * look and a red warning look while the device charges. Each value is compared with
 * SystemUtil.baseLevel: a difference under 5, a drop included, picks optimized, and 5 or more
 * picks warning. Two shared BooleanRef flags record which look is applied. Applying one look sets
 * its own flag and clears the other, so each look is drawn once per switch and not on every
 * update. All drawing goes through the fragment's binding, which must be set or the call throws.
 */
package app.ui.handler;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.settings.SystemUtil;
import kotlin.jvm.internal.Ref;
import me.melmera.batterymaster.R;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryOptimizeObserver implements Observer<Object> {
    public final Context context;
    public final MonitorFragment fragment;
    /**
     * Held by reference, so its state persists across onChanged calls and is shared with any other
     * holder of the same ref. It is true while the optimized look is shown.
     */
    public final Ref.BooleanRef isUpdatedToOptimized;
    /**
     * Counterpart flag for the warning look. After either branch runs, exactly one of the two
     * flags is true.
     */
    public final Ref.BooleanRef isUpdatedToWarning;

    @Override
    public final void onChanged(Object obj) {
        final Context context = this.context;
        final MonitorFragment this_ = this.fragment;
        final var isUpdatedToOptimized = this.isUpdatedToOptimized;
        final var isUpdatedToWarning = this.isUpdatedToWarning;
        // Values must be non-null Integers. A null would throw on unboxing once the charging check
        // passes.
        final Integer value = (Integer) obj;
        int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(isUpdatedToOptimized, "$isUpdatedToOptimized");
        Intrinsics.checkNotNullParameter(isUpdatedToWarning, "$isUpdatedToWarning");
        // Nothing changes when the device is not charging or the fragment is monitoring, and both
        // flags keep their values.
        if (SystemUtil.INSTANCE.isCharging(context) && !this_.isMonitoring) {
            // Example with baseLevel 80: value 83 gives 3, so the optimized look applies. A later
            // 84 does nothing while the flag is set. Then 86 gives 6 and switches to warning, and
            // 82 afterwards switches back, because the warning branch cleared this flag.
            if (value - SystemUtil.baseLevel < 5 && !isUpdatedToOptimized.element) {
                isUpdatedToOptimized.element = true;
                // Clearing the warning flag lets a later difference of 5 or more redraw the
                // warning look.
                isUpdatedToWarning.element = false;
                // Each access re-checks binding. If it is null, an uninitialized-property
                // exception naming binding is thrown and the rest of the look is left half
                // applied.
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.detailText.setText(this_.getResources().getString(R.string.device_optimized));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.optimizeButton.setBackground(this_.getResources().getDrawable(R.drawable.bg_ghost_btn, null));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.optimizeButton.setText(this_.getResources().getString(R.string.optimize));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Stops any shake started by the warning branch; the next line also detaches the
                // animation before the icon is hidden.
                this_.binding.screenSettingBinding.warningIcon.clearAnimation();
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.warningIcon.setAnimation(null);
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the hidden icon also takes no layout space.
                this_.binding.screenSettingBinding.warningIcon.setVisibility(8);
                // API 23 and up use the getColor overload that takes a theme, passed as null here.
                // Older versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.toolbar.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_green, null));
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.statusBarBg.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_green, null));
                } else {
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.toolbar.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_green));
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.statusBarBg.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_green));
                }
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.infoRow.setBackground(this_.getResources().getDrawable(R.drawable.bg_green, null));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.separator.setBackground(this_.getResources().getDrawable(R.drawable.bg_green_gradient, null));
            }
            // A rise of 5 or more counts as a warning. The two ranges never overlap, so one call
            // applies at most one look.
            if (value - SystemUtil.baseLevel >= 5 && !isUpdatedToWarning.element) {
                // This mirrors the optimized branch: this flag is set and the other cleared, so
                // the next difference under 5 restores green.
                isUpdatedToWarning.element = true;
                isUpdatedToOptimized.element = false;
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.optimizeButton.setBackground(this_.getResources().getDrawable(R.drawable.bg_warn_btn, null));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.optimizeButton.setText(this_.getResources().getString(R.string.optimize_now));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE, which shows the icon again after the optimized branch set it
                // to GONE.
                this_.binding.screenSettingBinding.warningIcon.setVisibility(0);
                final Animation animShake = AnimationUtils.loadAnimation(context, R.anim.warning_shake);
                // The listener is attached before startAnimation, so it is in place when the shake
                // begins. It receives the fragment and this same animation instance.
                animShake.setAnimationListener(new ShakeAnimationListener(this_, animShake));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.warningIcon.startAnimation(animShake);
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView textView = this_.binding.screenSettingBinding.detailText;
                // The difference is formatted with the fragment's numberFormat; with baseLevel 80
                // and value 87 this formats 7.
                String textJoinAt0 = this_.numberFormat.format(value - SystemUtil.baseLevel);
                // The same difference picks the plural form, so the issue text agrees in number
                // with the count shown.
                String str = this_.getResources().getQuantityString(R.plurals.battery_issue, value - SystemUtil.baseLevel);
                // detailText is filled from the formatted count, the "+ " piece and the plural
                // text; TextViewUtils decides how they are joined.
                TextViewUtils.setTextJoined(textJoinAt0, "+ ", str, textView);

                if (Build.VERSION.SDK_INT >= 23) {
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.toolbar.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_red, null));
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.statusBarBg.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_red, null));
                } else {
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.toolbar.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_red));
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.statusBarBg.setBackgroundColor(this_.getResources().getColor(R.color.color_app_bar_monitor_red));
                }
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.infoRow.setBackground(this_.getResources().getDrawable(R.drawable.bg_red, null));
                if (this_.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_.binding.screenSettingBinding.separator.setBackground(this_.getResources().getDrawable(R.drawable.bg_red_gradient, null));
                // Wave colors are set only in this branch. The optimized branch leaves them as
                // they are, so after a switch back to green the wave keeps its red colors.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.screenSettingBinding.waveView.setWaveColor(this_.getResources().getColor(R.color.color_battery_red, null));
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.screenSettingBinding.waveView.setWaveBgColor(this_.getResources().getColor(R.color.color_battery_dark_red, null));
                } else {
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.screenSettingBinding.waveView.setWaveColor(this_.getResources().getColor(R.color.color_battery_red));
                    if (this_.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this_.binding.screenSettingBinding.waveView.setWaveBgColor(this_.getResources().getColor(R.color.color_battery_dark_red));
                }
            }
        }
    }

    /**
     * The BooleanRef objects are stored as references, so updates made in onChanged are visible to
     * every holder of the same refs.
     */
    public BatteryOptimizeObserver(Context context, MonitorFragment fragment, Ref.BooleanRef optimized, Ref.BooleanRef warning) {
        this.context = context;
        this.fragment = fragment;
        this.isUpdatedToOptimized = optimized;
        this.isUpdatedToWarning = warning;
    }

}
