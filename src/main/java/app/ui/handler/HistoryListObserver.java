package app.ui.handler;

import androidx.lifecycle.s_2;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.History;
import app.settings.SystemUtil;
import app.whitelist.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import v4.xy1;

/**
 * Refreshes the history adapter only when the newest entry, the current level or the entry count
 * changed. addPlaceholder decides whether an item is inserted at index 1.
 */
public final class HistoryListObserver implements s_2 {
    public final HistoryFragment fragment;
    public final boolean addPlaceholder;

    @Override public void a(Object o) {
        HistoryFragment historyFragment = this.fragment;
        boolean remember = this.addPlaceholder;
        List historyList = (List) o;
        int i = HistoryFragment.DEFAULT_FILTER;
        xy1.f(historyFragment, "this$0");
        // Only the list is copied. The History entries are shared, so the level fields set below
        // also change the emitted objects.
        ArrayList arrayList = new ArrayList<>(historyList);
        // Refresh only when the newest entry or the battery level changed, or entries were added
        if (!arrayList.isEmpty() && (!xy1.b(((History) arrayList.get(0)).screenTime, historyFragment.batteryState == null ? null : historyFragment.batteryState.screenTime) || !xy1.b(SystemUtil.batteryInfo.d() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.d().level), historyFragment.batteryState == null ? null : historyFragment.batteryState.endLevel) || arrayList.size() > historyFragment.pendingOffset)) {
            // Updated together with batteryState so the next emission compares against this one.
            // If pendingOffset is 10 and 11 entries arrive, the list refreshes even when the
            // newest entry is unchanged.
            historyFragment.pendingOffset = arrayList.size();
            ((History) arrayList.get(0)).endLevel = SystemUtil.batteryInfo.d() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.d().level);
            ((History) arrayList.get(0)).totalLevel = SystemUtil.batteryInfo.d() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.d().level - ((History) arrayList.get(0)).startLevel);
            historyFragment.batteryState = (History) arrayList.get(0);
            // When set, index 1 holds disposable or, if that is null, a new Object().
            if (remember) {
                arrayList.add(1, historyFragment.disposable != null ? historyFragment.disposable : new Object());
            }
            HistoryAdapter historyAdapter = historyFragment.historyAdapter;
            if (historyAdapter != null) {
                historyAdapter.submitList(arrayList);
                RecyclerView.e_2 historyAdapter2 = historyFragment.historyAdapter;
                if (historyAdapter2 != null) {
                    historyAdapter2.f(0);
                } else {
                    xy1.j("historyAdapter");
                    throw null;
                }
            } else {
                xy1.j("historyAdapter");
                throw null;
            }
        }
        // The block above skips empty lists, so an empty emission clears the adapter here.
        if (historyList.isEmpty()) {
            HistoryAdapter historyAdapter3 = historyFragment.historyAdapter;
            if (historyAdapter3 != null) {
                ArrayList<Object> arrayList2 = new ArrayList<>();
                historyAdapter3.submitList(arrayList2);
                RecyclerView.e_2 historyAdapter4 = historyFragment.historyAdapter;
                if (historyAdapter4 != null) {
                    historyAdapter4.f(0);
                } else {
                    xy1.j("historyAdapter");
                    throw null;
                }
            } else {
                xy1.j("historyAdapter");
                throw null;
            }
        }
    }

    public HistoryListObserver(HistoryFragment fragment, boolean z) {
        this.fragment = fragment;
        this.addPlaceholder = z;
    }
}
