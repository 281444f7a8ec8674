/*
 * Runnable that resets a scroll position on AnalyzeFragment. Types 0 to 2 scroll the analyze
 * layout's root to the top-left, and any other type scrolls the resolve layout's NestedScrollView
 * instead.
 */
package app.ui.handler;

import androidx.core.widget.NestedScrollView;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

public final class ScrollToTopRunnable implements Runnable {
    public final int type;
    public final AnalyzeFragment fragment;

    public ScrollToTopRunnable(AnalyzeFragment analyzeFragment, int type) {
        this.type = type;
        this.fragment = analyzeFragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
            case 1:
            case 2: {
                var binding = fragment.binding;
                binding.layoutAnalyze.getRoot().scrollTo(0, 0);
                return;
            }
            default: {
                // Types above 2 depend on layoutResolveBinding already being set when the runnable
                // runs.
                var layoutResolveBinding = fragment.layoutResolveBinding;
                ((NestedScrollView) layoutResolveBinding.scrollView).scrollTo(0, 0);
                return;
            }
        }
    }
}
