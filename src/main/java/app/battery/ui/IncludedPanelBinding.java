/*
 * Holds the views of the optimization result screen in one immutable object: the done icon and
 * Lottie check, the count and resolved texts, three shortcut groups that each have an icon, a
 * title and an action text, and a native ad template. The caller finds every view and passes it
 * in. The class stores them in public final fields and exposes the root through getRoot for the
 * ViewBinding contract.
 */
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
 * Fields carry the names AnalyzeFragment reads; by id: layoutRoot = optimized_screen (the root),
 * layoutContent = wrapper, layoutCheck = optimized_wrapper, imgDone = optimized_battery_icon,
 * lottieDone = check, tvCount/tvIssueUnit/tvIssueFixing/tvResolved = tv_resolved_num/tv_issue/
 * tv_resolved/tv_resolved_complete_num, layoutAd = other_function_wrapper, nativeAdView = ad_view,
 * and the shortcuts btnBoost/btnClose/btnRate = low_setting_btn/full_setting_btn/
 * do_not_disturb_setting_btn.
 */
public final class IncludedPanelBinding implements ViewBinding {
    /**
     * rootView backs getRoot, while layoutRoot, also a NestedScrollView, comes from a separate
     * parameter; they are one view only when the caller passes the same object for both.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A TemplateView from the native ad templates library; loading an ad into it is left to the
     * caller.
     */
    @NonNull
    public final TemplateView nativeAdView;

    @NonNull
    public final LottieAnimationView lottieDone;

    /**
     * btnRate, btnClose and btnBoost are TextViews, not Buttons, so Button-only API does not
     * apply; by name each goes with an ic* image and a tv*Title text.
     */
    @NonNull
    public final TextView btnRate;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final AppCompatImageView icDoNotDisturb;

    @NonNull
    public final AppCompatImageView icFullAlarm;

    @NonNull
    public final AppCompatImageView icLowAlarm;

    @NonNull
    public final TextView btnBoost;

    @NonNull
    public final AppCompatImageView imgDone;

    @NonNull
    public final NestedScrollView layoutRoot;

    @NonNull
    public final ConstraintLayout layoutCheck;

    @NonNull
    public final LinearLayoutCompat layoutAd;

    @NonNull
    public final TextView tvDoNotDisturbTitle;

    @NonNull
    public final TextView tvFullTitle;

    @NonNull
    public final TextView tvIssueUnit;

    @NonNull
    public final TextView tvLowTitle;

    @NonNull
    public final TextView tvOptimized;

    @NonNull
    public final TextView tvIssueFixing;

    @NonNull
    public final TextView tvResolved;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final LinearLayoutCompat layoutContent;

    public IncludedPanelBinding(@NonNull NestedScrollView rootView, @NonNull TemplateView nativeAdView, @NonNull LottieAnimationView lottieDone, @NonNull TextView btnRate, @NonNull TextView btnClose, @NonNull AppCompatImageView icDoNotDisturb, @NonNull AppCompatImageView icFullAlarm, @NonNull AppCompatImageView icLowAlarm, @NonNull TextView btnBoost, @NonNull AppCompatImageView imgDone, @NonNull NestedScrollView layoutRoot, @NonNull ConstraintLayout layoutCheck, @NonNull LinearLayoutCompat layoutAd, @NonNull TextView tvDoNotDisturbTitle, @NonNull TextView tvFullTitle, @NonNull TextView tvIssueUnit, @NonNull TextView tvLowTitle, @NonNull TextView tvOptimized, @NonNull TextView tvIssueFixing, @NonNull TextView tvResolved, @NonNull TextView tvCount, @NonNull LinearLayoutCompat layoutContent) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.lottieDone = lottieDone;
        this.btnRate = btnRate;
        this.btnClose = btnClose;
        this.icDoNotDisturb = icDoNotDisturb;
        this.icFullAlarm = icFullAlarm;
        this.icLowAlarm = icLowAlarm;
        this.btnBoost = btnBoost;
        this.imgDone = imgDone;
        this.layoutRoot = layoutRoot;
        this.layoutCheck = layoutCheck;
        this.layoutAd = layoutAd;
        this.tvDoNotDisturbTitle = tvDoNotDisturbTitle;
        this.tvFullTitle = tvFullTitle;
        this.tvIssueUnit = tvIssueUnit;
        this.tvLowTitle = tvLowTitle;
        this.tvOptimized = tvOptimized;
        this.tvIssueFixing = tvIssueFixing;
        this.tvResolved = tvResolved;
        this.tvCount = tvCount;
        this.layoutContent = layoutContent;
    }

    /**
     * Narrows the return type to NestedScrollView, so holders of this class need no cast; code
     * using ViewBinding sees a View.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
