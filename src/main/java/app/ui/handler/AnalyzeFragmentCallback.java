package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import app.settings.SystemUtil;
import t3.AnimationCallback;

/**
 * Sets isAnimating while the animation runs. At the end, refreshData runs only if
 * SystemUtil.refreshNeeded is true at that moment.
 */
public final class AnalyzeFragmentCallback extends AnimationCallback {
    public final AnalyzeFragment fragment;

    @Override
    public void onEnd() {
        fragment.isAnimating = false;
        SystemUtil systemUtil = SystemUtil.INSTANCE;
        boolean isNeeded = SystemUtil.refreshNeeded;
        if (isNeeded) {
            fragment.refreshData();
        }
    }

    @Override
    public void onStart() {
        fragment.isAnimating = true;
    }

    public AnalyzeFragmentCallback(AnalyzeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
