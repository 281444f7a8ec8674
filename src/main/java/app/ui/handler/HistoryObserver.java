/*
 * One Observer class serves several HistoryFragment streams. The type fixed at construction picks
 * the branch. Type 0 reacts to battery updates by launching HistoryResumeCoroutine on the main
 * dispatcher. Types 1 and 2 turn counts into the enabled state of the previous and next buttons.
 * Type 4 reloads the selected date range when the ad-limit flag turns true. Types 3, 5 and 6 and
 * the default branch submit history lists to historyAdapter.differ, each handling the native ad
 * row and the fragment's batteryState and shownEntryCount differently. Branches that touch binding
 * or historyAdapter need those fields set first; otherwise they throw
 * UninitializedPropertyAccessException.
 */
package app.ui.handler;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.Battery;
import app.battery.History;
import app.battery.ui.CalendarFragmentBinding;
import app.settings.SystemUtil;
import app.whitelist.HistoryAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryObserver implements Observer {
    /**
     * Read on every emission. The values 0 to 6 have their own branches, and any other value uses
     * the default list branch.
     */
    public final int type;
    /**
     * Shared by all branches. Its binding, adapter, month and year selection, dates and nativeAd
     * are read or written depending on type.
     */
    public final HistoryFragment owner;

    @Override
    public final void onChanged(Object obj) {
        // Used only by branches 1 and 2. It stays false unless the count is positive, so the
        // button ends up disabled by default.
        boolean z = false;
        switch (this.type) {
            case 0:
                HistoryFragment historyFragment = this.owner;
                // A null Battery emission is ignored, as are emissions while the fragment is
                // hidden or detached.
                Battery battery = (Battery) obj;
                int i = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // Starts only if the fragment is visible and added and the selected month and year
                // are the current ones. Battery updates are ignored while a past month is shown.
                if (battery != null && historyFragment.isVisible() && historyFragment.isAdded() && historyFragment.selectedMonth == historyFragment.currentMonth && historyFragment.selectedYear == historyFragment.currentYear) {
                    // Each qualifying emission starts a new coroutine in a fresh CoroutineScope on
                    // Dispatchers.Main, passing the fragment and a null continuation. The branch
                    // returns without waiting for it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryResumeCoroutine(historyFragment, null));
                    return;
                }
                return;
            case 1:
                HistoryFragment historyFragment2 = this.owner;
                Integer num = (Integer) obj;
                int i2 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment2, "this$0");
                // A null count fails this check before any button state is touched.
                Intrinsics.checkNotNullExpressionValue(num, "it");
                // Read once here. The positive path reads binding again before the final
                // setEnabled call.
                CalendarFragmentBinding binding = historyFragment2.binding;
                // A positive count shows the previous button at full opacity and enables it. Zero or
                // a negative count dims it to 0.3 and leaves z false, which disables it.
                if (num.intValue() > 0) {
                    // isLoading always equals the enabled state given to the previous button.
                    historyFragment2.isLoading = true;
                    if (binding != null) {
                        ((AppCompatImageButton) binding.previousBtn).setAlpha(1.0f);
                        CalendarFragmentBinding binding2 = historyFragment2.binding;
                        if (binding2 != null) {
                            z = true;
                            binding = binding2;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    historyFragment2.isLoading = false;
                    if (binding != null) {
                        ((AppCompatImageButton) binding.previousBtn).setAlpha(0.3f);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ((AppCompatImageButton) binding.previousBtn).setEnabled(z);
                return;
            case 2:
                HistoryFragment historyFragment3 = this.owner;
                Integer num2 = (Integer) obj;
                int i3 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment3, "this$0");
                // A null count fails here, as in branch 1.
                Intrinsics.checkNotNullExpressionValue(num2, "it");
                CalendarFragmentBinding binding3 = historyFragment3.binding;
                // Same rule for the next button: enabled only for a positive count, otherwise
                // dimmed to 0.3.
                if (num2.intValue() > 0) {
                    // hasPendingLoad always equals the enabled state given to the next button.
                    historyFragment3.hasPendingLoad = true;
                    if (binding3 != null) {
                        ((AppCompatImageView) binding3.nextBtn).setAlpha(1.0f);
                        CalendarFragmentBinding binding4 = historyFragment3.binding;
                        if (binding4 != null) {
                            z = true;
                            binding3 = binding4;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    historyFragment3.hasPendingLoad = false;
                    if (binding3 != null) {
                        ((AppCompatImageView) binding3.nextBtn).setAlpha(0.3f);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ((AppCompatImageView) binding3.nextBtn).setEnabled(z);
                return;
            case 3:
                HistoryFragment historyFragment4 = this.owner;
                List list = (List) obj;
                int i4 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment4, "this$0");
                // This is a shallow copy, so the History edited at index 0 is the same object as
                // in the emitted list.
                ArrayList arrayList = new ArrayList(list);
                // For a non-empty list, the newest entry gets endLevel = current battery level and
                // totalLevel = level minus startLevel. For example, level 60 with startLevel 75
                // gives -15. Both are null while batteryInfo has no value.
                if (!arrayList.isEmpty()) {
                    // shownEntryCount records the entry count, which HistoryListObserver compares
                    // against later.
                    historyFragment4.shownEntryCount = arrayList.size();
                    ((History) arrayList.get(0)).endLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level);
                    ((History) arrayList.get(0)).totalLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level - ((History) arrayList.get(0)).startLevel);
                    // Stored so HistoryListObserver can compare the next emission's newest entry
                    // and battery level against it.
                    historyFragment4.batteryState = (History) arrayList.get(0);
                    HistoryAdapter historyAdapter = historyFragment4.historyAdapter;
                    if (historyAdapter != null) {
                        // Branch 3 adds no ad row and notifies only row 0. An empty list submits
                        // nothing, so the adapter keeps its previous content.
                        historyAdapter.differ.submitList(arrayList);
                        RecyclerView.Adapter historyAdapter2 = historyFragment4.historyAdapter;
                        if (historyAdapter2 != null) {
                            historyAdapter2.notifyItemChanged(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                        throw null;
                    }
                }
                return;
            case 4:
                HistoryFragment historyFragment5 = this.owner;
                Boolean bool = (Boolean) obj;
                int i5 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment5, "this$0");
                // A null flag fails this check.
                Intrinsics.checkNotNullExpressionValue(bool, "isLimited");
                // A reload happens only when the limit flag is true and the current month and year
                // are selected. Otherwise the emission is dropped.
                if (bool.booleanValue() && historyFragment5.selectedMonth == historyFragment5.currentMonth && historyFragment5.selectedYear == historyFragment5.currentYear) {
                    Date date = historyFragment5.selectedFromDate;
                    // Both dates must be set before a true flag arrives; if either is missing, the
                    // branch throws. getTime gives milliseconds since the epoch, and those are
                    // what loadBatteryData receives as the range.
                    if (date != null) {
                        long time = date.getTime();
                        Date date2 = historyFragment5.selectedToDate;
                        if (date2 != null) {
                            historyFragment5.loadBatteryData(time, date2.getTime());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedToDate");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedFromDate");
                        throw null;
                    }
                }
                return;
            case 5:
                HistoryFragment historyFragment6 = this.owner;
                List list2 = (List) obj;
                int i6 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment6, "this$0");
                ArrayList arrayList2 = new ArrayList(list2);
                // Stamping, batteryState and shownEntryCount work as in branch 3. The differences
                // are the row inserted at index 1 and the notify target.
                if (!arrayList2.isEmpty()) {
                    historyFragment6.shownEntryCount = arrayList2.size();
                    ((History) arrayList2.get(0)).endLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level);
                    ((History) arrayList2.get(0)).totalLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level - ((History) arrayList2.get(0)).startLevel);
                    historyFragment6.batteryState = (History) arrayList2.get(0);
                    // Index 1 always gets an item: nativeAd if present, otherwise a plain new
                    // Object(). The newest entry stays first, so 3 entries become 4 items.
                    arrayList2.add(1, historyFragment6.nativeAd != null ? historyFragment6.nativeAd : new Object());
                    HistoryAdapter historyAdapter3 = historyFragment6.historyAdapter;
                    if (historyAdapter3 != null) {
                        historyAdapter3.differ.submitList(arrayList2);
                        RecyclerView.Adapter historyAdapter4 = historyFragment6.historyAdapter;
                        if (historyAdapter4 != null) {
                            // Row 1 is the ad or placeholder row, so that is the row notified
                            // here, not the newest entry.
                            historyAdapter4.notifyItemChanged(1);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                        throw null;
                    }
                }
                // Tests the original emission. An empty list leaves batteryState and
                // shownEntryCount unchanged and submits an empty list to the differ.
                if (list2.isEmpty()) {
                    HistoryAdapter historyAdapter5 = historyFragment6.historyAdapter;
                    if (historyAdapter5 != null) {
                        ArrayList<Object> emptyList = new ArrayList<>();
                        historyAdapter5.differ.submitList(emptyList);
                        RecyclerView.Adapter historyAdapter6 = historyFragment6.historyAdapter;
                        if (historyAdapter6 != null) {
                            historyAdapter6.notifyItemChanged(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                        throw null;
                    }
                }
                return;
            case 6:
                HistoryFragment historyFragment7 = this.owner;
                List list3 = (List) obj;
                int i7 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment7, "this$0");
                // An empty current month has no entry to update and no row for the ad; the adapter
                // is then emptied.
                ArrayList arrayList3 = new ArrayList(list3);
                // Branch 6 stamps the levels but does not update batteryState or shownEntryCount,
                // so HistoryListObserver keeps comparing against older values.
                if (!arrayList3.isEmpty()) ((History) arrayList3.get(0)).endLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level);
                if (!arrayList3.isEmpty()) ((History) arrayList3.get(0)).totalLevel = SystemUtil.batteryInfo.getValue() == null ? null : Integer.valueOf(SystemUtil.batteryInfo.getValue().level - ((History) arrayList3.get(0)).startLevel);
                NativeAd nativeAd = historyFragment7.nativeAd;
                // Unlike branch 5, nothing is inserted at index 1 when nativeAd is null.
                if (nativeAd != null && !arrayList3.isEmpty()) {
                    arrayList3.add(1, nativeAd);
                }
                HistoryAdapter historyAdapter7 = historyFragment7.historyAdapter;
                if (historyAdapter7 != null) {
                    historyAdapter7.differ.submitList(arrayList3);
                    RecyclerView.Adapter historyAdapter8 = historyFragment7.historyAdapter;
                    if (historyAdapter8 != null) {
                        int size = arrayList3.size();
                        // The whole list is notified, including any ad row. For example, 3 entries
                        // plus an ad give 4 rows starting at 0. An empty list gives a range of
                        // size 0.
                        historyAdapter8.notifyItemRangeChanged(0, size, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
                return;
            default:
                HistoryFragment historyFragment8 = this.owner;
                List list4 = (List) obj;
                int i8 = HistoryFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(historyFragment8, "this$0");
                // The adapter is checked before the list, so a missing adapter throws even when
                // the emitted list is null.
                HistoryAdapter historyAdapter9 = historyFragment8.historyAdapter;
                if (historyAdapter9 != null) {
                    Intrinsics.checkNotNullExpressionValue(list4, "historyList");
                    // The emitted list is submitted as is: no copy, no level stamping, no ad row.
                    historyAdapter9.differ.submitList(list4);
                    RecyclerView.Adapter historyAdapter10 = historyFragment8.historyAdapter;
                    if (historyAdapter10 != null) {
                        int size2 = list4.size();
                        // Every submitted row is rebound, from position 0 through the list size.
                        historyAdapter10.notifyItemRangeChanged(0, size2, null);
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
     * i selects the branch in onChanged; any value above 6 falls to the default branch.
     */
    public HistoryObserver(HistoryFragment historyFragment, int i) {
        this.type = i;
        this.owner = historyFragment;
    }
}
