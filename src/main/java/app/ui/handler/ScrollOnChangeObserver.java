/*
 * Watches the history list adapter and scrolls the history RecyclerView back to position 0
 * whenever any range is inserted; the start and count passed in are ignored.
 */
package app.ui.handler;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnChangeObserver extends RecyclerView.AdapterDataObserver {
    public final HistoryFragment fragment;

    public ScrollOnChangeObserver(HistoryFragment historyFragment) {
        super();
        this.fragment = historyFragment;
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        var binding = fragment.binding;
        ((RecyclerView) binding.rvHistory).scrollToPosition(0);
    }
}
