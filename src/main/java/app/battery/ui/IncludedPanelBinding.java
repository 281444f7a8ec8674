package app.battery.ui;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * View binding of optimized_screen, the result screen included in fragment_analyze (bound by
 * BatteryOptimizeBinding.bindIncludedPanel): resolved counts, the shortcuts to the low-alarm,
 * full-alarm and do-not-disturb settings, and a native ad.
 */
public final class IncludedPanelBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TemplateView adView;

    @NonNull
    public final LottieAnimationView check;

    @NonNull
    public final TextView doNotDisturbSettingBtn;

    @NonNull
    public final TextView fullSettingBtn;

    @NonNull
    public final AppCompatImageView icDoNotDisturb;

    @NonNull
    public final AppCompatImageView icFullAlarm;

    @NonNull
    public final AppCompatImageView icLowAlarm;

    @NonNull
    public final TextView lowSettingBtn;

    @NonNull
    public final AppCompatImageView optimizedBatteryIcon;

    @NonNull
    public final NestedScrollView optimizedScreen;

    @NonNull
    public final ConstraintLayout optimizedWrapper;

    @NonNull
    public final LinearLayoutCompat otherFunctionWrapper;

    @NonNull
    public final TextView tvDoNotDisturbTitle;

    @NonNull
    public final TextView tvFullTitle;

    @NonNull
    public final TextView tvIssue;

    @NonNull
    public final TextView tvLowTitle;

    @NonNull
    public final TextView tvOptimized;

    @NonNull
    public final TextView tvResolved;

    @NonNull
    public final TextView tvResolvedCompleteNum;

    @NonNull
    public final TextView tvResolvedNum;

    @NonNull
    public final LinearLayoutCompat wrapper;

    public IncludedPanelBinding(@NonNull NestedScrollView rootView, @NonNull TemplateView adView, @NonNull LottieAnimationView check, @NonNull TextView doNotDisturbSettingBtn, @NonNull TextView fullSettingBtn, @NonNull AppCompatImageView icDoNotDisturb, @NonNull AppCompatImageView icFullAlarm, @NonNull AppCompatImageView icLowAlarm, @NonNull TextView lowSettingBtn, @NonNull AppCompatImageView optimizedBatteryIcon, @NonNull NestedScrollView optimizedScreen, @NonNull ConstraintLayout optimizedWrapper, @NonNull LinearLayoutCompat otherFunctionWrapper, @NonNull TextView tvDoNotDisturbTitle, @NonNull TextView tvFullTitle, @NonNull TextView tvIssue, @NonNull TextView tvLowTitle, @NonNull TextView tvOptimized, @NonNull TextView tvResolved, @NonNull TextView tvResolvedCompleteNum, @NonNull TextView tvResolvedNum, @NonNull LinearLayoutCompat wrapper) {
        this.rootView = rootView;
        this.adView = adView;
        this.check = check;
        this.doNotDisturbSettingBtn = doNotDisturbSettingBtn;
        this.fullSettingBtn = fullSettingBtn;
        this.icDoNotDisturb = icDoNotDisturb;
        this.icFullAlarm = icFullAlarm;
        this.icLowAlarm = icLowAlarm;
        this.lowSettingBtn = lowSettingBtn;
        this.optimizedBatteryIcon = optimizedBatteryIcon;
        this.optimizedScreen = optimizedScreen;
        this.optimizedWrapper = optimizedWrapper;
        this.otherFunctionWrapper = otherFunctionWrapper;
        this.tvDoNotDisturbTitle = tvDoNotDisturbTitle;
        this.tvFullTitle = tvFullTitle;
        this.tvIssue = tvIssue;
        this.tvLowTitle = tvLowTitle;
        this.tvOptimized = tvOptimized;
        this.tvResolved = tvResolved;
        this.tvResolvedCompleteNum = tvResolvedCompleteNum;
        this.tvResolvedNum = tvResolvedNum;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
