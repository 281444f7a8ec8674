/*
 * Works out how much vertical space the analyze fragment has left for its content and stores it in
 * the fragment's contentHeight. On each global layout pass it reads the frame height and subtracts
 * the optimize button height, the status bar height and the theme's action bar size. If the
 * fragment has no context, the pass is skipped.
 */
package app.ui.handler;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewTreeObserver;

import app.battery.ui.ActivityMainBinding;
import app.settings.SystemUtil;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyzeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AnalyzeFragment fragment;

    public AnalyzeLayoutListener(AnalyzeFragment analyzeFragment) {
        this.fragment = analyzeFragment;
    }

    @Override
    public final void onGlobalLayout() {
        AnalyzeFragment analyzeFragment = this.fragment;
        Context context = analyzeFragment.getContext();
        // A detached fragment has no context to resolve the theme attribute, so nothing is updated
        // on that pass.
        if (context != null) {
            ActivityMainBinding activityMainBinding = analyzeFragment.binding;
            if (activityMainBinding != null) {
                int height = activityMainBinding.frame.getHeight();
                ActivityMainBinding activityMainBinding2 = analyzeFragment.binding;
                if (activityMainBinding2 != null) {
                    int height2 = activityMainBinding2.btnOptimize.getHeight() + SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
                    Intrinsics.checkNotNullParameter(context, "context");
                    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.actionBarSize});
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs)");
                    // The value falls back to -1 when the theme lacks the attribute, which would
                    // make the result one pixel larger.
                    int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                    // Returns the TypedArray to the framework, so it must not be read after this
                    // call.
                    obtainStyledAttributes.recycle();
                    // Example: frame 2000, button 150, status bar 60 and action bar 140 give 2000
                    // - (140 + 210) = 1650 pixels.
                    analyzeFragment.contentHeight = height - (dimensionPixelSize + height2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
