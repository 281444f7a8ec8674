/*
 * Full-screen ad callback bound to one AnalyzeFragment. It raises the fragment's isAnimating flag
 * when the ad appears and lowers it when the ad is dismissed. After dismissal it calls
 * refreshData, but only if the static SystemUtil.refreshNeeded flag is set.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import app.settings.SystemUtil;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AnalyzeFragmentCallback extends FullScreenContentCallback {
    public final AnalyzeFragment fragment;

    @Override
    public void onAdDismissedFullScreenContent() {
        fragment.isAnimating = false;
        SystemUtil systemUtil = SystemUtil.INSTANCE;
        boolean isNeeded = SystemUtil.refreshNeeded;
        if (isNeeded) {
            fragment.refreshData();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        fragment.isAnimating = true;
    }

    public AnalyzeFragmentCallback(AnalyzeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
