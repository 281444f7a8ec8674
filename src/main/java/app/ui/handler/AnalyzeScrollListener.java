/*
 * Shows or hides the analyze screen's title text and top spacer as the user scrolls, and stores a
 * loaded native ad on the same fragment. At or below the fragment's scroll threshold, or whenever
 * the shared banner-hidden flag is set, both views are hidden. Past the threshold they are shown,
 * and first restyled when fewer than five background processes are recorded. Both callbacks write
 * straight into the fragment, so its binding must be set before a scroll event arrives; otherwise
 * the access throws.
 */
package app.ui.handler;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.battery.ui.ActivityMainBinding;
import app.settings.SystemUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves as both the ad-loaded callback and the scroll listener, and both act on the
 * same fragment.
 */
public final class AnalyzeScrollListener implements NativeAd.OnNativeAdLoadedListener, NestedScrollView.OnScrollChangeListener {
    public final AnalyzeFragment fragment;

    public AnalyzeScrollListener(AnalyzeFragment analyzeFragment, int i) {
        // The fragment whose binding, threshold and ad field every callback reads or writes.
        this.fragment = analyzeFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int i, int scrollY, int i2, int i3) {
        AnalyzeFragment this$0 = this.fragment;
        // The comparison is inclusive. With a threshold of 200, a scrollY of 200 hides the header
        // and 201 goes on to the banner check.
        if (scrollY <= this$0.scrollThreshold) {
            ActivityMainBinding activityMainBinding = this$0.binding;
            if (activityMainBinding != null) {
                activityMainBinding.titleText.setVisibility(View.GONE);
                ActivityMainBinding activityMainBinding2 = this$0.binding;
                if (activityMainBinding2 != null) {
                    activityMainBinding2.topSpacer.setVisibility(View.GONE);
                    return;
                } else {
                    // A null binding is never skipped. It throws an uninitialized-property error,
                    // so scrolling before the view binding exists crashes here.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SystemUtil systemUtil = SystemUtil.INSTANCE;
            // The banner-hidden flag overrides scroll position: even far past the threshold the
            // header stays hidden while it is set.
            if (SystemUtil.bannerHidden) {
                ActivityMainBinding activityMainBinding3 = this$0.binding;
                if (activityMainBinding3 != null) {
                    activityMainBinding3.titleText.setVisibility(View.GONE);
                    ActivityMainBinding activityMainBinding4 = this$0.binding;
                    if (activityMainBinding4 != null) {
                        activityMainBinding4.topSpacer.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // The count is read from shared LiveData. A null value, when nothing has been
                // posted yet, skips the restyle, but the views are still made visible below.
                Integer num = SystemUtil.backgroundProcessCount.getValue();
                // A count of 4 applies the selected background and the spacer color. A count of 5
                // or more leaves whatever styling the views already have.
                if (num != null && num.intValue() < 5) {
                    ActivityMainBinding activityMainBinding5 = this$0.binding;
                    if (activityMainBinding5 != null) {
                        TextView textView = activityMainBinding5.titleText;
                        Resources resources = this$0.getResources();
                        textView.setBackground(resources.getDrawable(R.drawable.bg_blue_fixed_selected_item, null));
                        ActivityMainBinding activityMainBinding6 = this$0.binding;
                        if (activityMainBinding6 != null) {
                            // The spacer color is parsed from a fixed hex string again on every
                            // qualifying scroll event.
                            activityMainBinding6.topSpacer.setBackgroundColor(Color.parseColor("#85B2FF"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached whenever the banner is not hidden and scrollY is above the threshold,
                // whatever the process count.
                ActivityMainBinding activityMainBinding7 = this$0.binding;
                if (activityMainBinding7 != null) {
                    activityMainBinding7.titleText.setVisibility(View.VISIBLE);
                    ActivityMainBinding activityMainBinding8 = this$0.binding;
                    if (activityMainBinding8 != null) {
                        activityMainBinding8.topSpacer.setVisibility(View.VISIBLE);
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

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AnalyzeFragment this$0 = this.fragment;
        int i = AnalyzeFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Replaces any ad stored earlier; nothing is displayed by this callback.
        this$0.nativeAd = nativeAd;
    }
}
