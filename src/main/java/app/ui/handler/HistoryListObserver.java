/*
 * Refreshes HistoryFragment's list when a new history list is emitted. It copies the emission and
 * stamps the newest History with the live battery level. It stores that entry in batteryState and
 * the list size in shownEntryCount, and can put an ad or placeholder at index 1 before submitting
 * the result to historyAdapter. An emission is skipped when the newest screenTime, the battery
 * level and the count all match the stored state. An empty emission clears the adapter.
 */
package app.ui.handler;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.History;
import app.settings.SystemUtil;
import app.whitelist.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryListObserver implements Observer {
    public final HistoryFragment fragment;
    public final boolean addPlaceholder;

    /**
     * The copy lets index 1 be inserted without changing the emitted list. It is shallow, though,
     * so the History edited at index 0 is the same object the emitter holds.
     */
    @Override public void onChanged(Object o) {
        HistoryFragment historyFragment = this.fragment;
        boolean remember = this.addPlaceholder;
        List historyList = (List) o;
        int i = HistoryFragment.DEFAULT_FILTER;
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");
        ArrayList arrayList = new ArrayList<>(historyList);
        // Refresh only when the newest entry or the battery level changed, or the entry count changed
        if (!arrayList.isEmpty() && (!Intrinsics.areEqual(((History) arrayList.get(0)).screenTime, historyFragment.batteryState == null ? null : historyFragment.batteryState.screenTime) || !Intrinsics.areEqual(SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level), historyFragment.batteryState == null ? null : historyFragment.batteryState.endLevel) || arrayList.size() != historyFragment.shownEntryCount)) {
            // Updated together with batteryState so the next emission compares against this one.
            // If shownEntryCount is 10 and 11 entries arrive, the list refreshes even when the
            // newest entry is unchanged.
            historyFragment.shownEntryCount = arrayList.size();
            ((History) arrayList.get(0)).endLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level);
            ((History) arrayList.get(0)).totalLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level - ((History) arrayList.get(0)).startLevel);
            // Index 0 now holds endLevel = current level and totalLevel = level minus startLevel.
            // For example, level 72 with startLevel 90 gives -18. Both are null when batteryInfo
            // has no value. The next emission is compared against this stamped entry.
            historyFragment.batteryState = (History) arrayList.get(0);
            // When set, index 1 holds nativeAd or, if that is null, a new Object().
            if (remember) {
                arrayList.add(1, historyFragment.nativeAd != null ? historyFragment.nativeAd : new Object());
            }
            HistoryAdapter historyAdapter = historyFragment.historyAdapter;
            if (historyAdapter != null) {
                // submitList is followed by notifyItemChanged(0) so that the newest row rebinds
                // with the freshly stamped levels.
                historyAdapter.submitList(arrayList);
                RecyclerView.Adapter historyAdapter2 = historyFragment.historyAdapter;
                if (historyAdapter2 != null) {
                    historyAdapter2.notifyItemChanged(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
            } else {
                // historyAdapter must be set before any emission arrives. A null adapter throws
                // UninitializedPropertyAccessException after batteryState has already been
                // updated.
                Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                throw null;
            }
        }
        // This tests the original emission. An empty list skips the block above, so batteryState
        // and shownEntryCount keep their old values, and the adapter gets an empty list.
        if (historyList.isEmpty()) {
            HistoryAdapter historyAdapter3 = historyFragment.historyAdapter;
            if (historyAdapter3 != null) {
                ArrayList<Object> arrayList2 = new ArrayList<>();
                historyAdapter3.submitList(arrayList2);
                RecyclerView.Adapter historyAdapter4 = historyFragment.historyAdapter;
                if (historyAdapter4 != null) {
                    historyAdapter4.notifyItemChanged(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                throw null;
            }
        }
    }

    /**
     * z becomes addPlaceholder, which decides whether index 1 receives the ad or placeholder row.
     */
    public HistoryListObserver(HistoryFragment fragment, boolean z) {
        this.fragment = fragment;
        this.addPlaceholder = z;
    }
}
