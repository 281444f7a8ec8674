/*
 * Ad listener for the history screen that decides what happens after the ad request. On load it
 * starts observing the ad-limit flag with a type-4 HistoryObserver, but only while the fragment
 * has a view. On failure it marks the data as loaded and, for the current month only, loads
 * battery data for the selected date range itself. A click hands the app preferences to
 * AdClickLimiter.
 */
package app.ui.handler;

import android.content.SharedPreferences;

import java.util.Date;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import app.settings.AdClickLimiter;

public final class HistoryAdCallback extends AdListener {
    public final HistoryFragment fragment;

    @Override
    public void onAdLoaded() {
        HistoryFragment histFragment = fragment;
        // getViewLifecycleOwner throws when the fragment has no view, so this check has to come
        // first.
        if (histFragment.getView() != null) {
            AdClickLimiter.adLimitedData.observe(histFragment.getViewLifecycleOwner(), new HistoryObserver(histFragment, 4));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        HistoryFragment histFragment = fragment;
        histFragment.dataLoaded = true;
        // Without an ad, load the data directly when the current month is shown.
        if (histFragment.selectedMonth == histFragment.currentMonth && histFragment.selectedYear == histFragment.currentYear) {
            Date fromDate = histFragment.selectedFromDate;
            long from = fromDate.getTime();
            Date toDate = this.fragment.selectedToDate;
            histFragment.loadBatteryData(from, toDate.getTime());
        }
    }

    @Override
    public void onAdClicked() {
        SharedPreferences preferences = fragment.appSharedPref;
        AdClickLimiter.INSTANCE.observeAdClickLimit(preferences);
    }

    public HistoryAdCallback(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
