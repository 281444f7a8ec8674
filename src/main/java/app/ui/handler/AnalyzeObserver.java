/*
 * Updates the analyze screen whenever an observed value changes, with one observer per section
 * chosen by observerType. For each of the three issue lists it sets that section's select-all
 * button to indeterminate, checked or unchecked. It then rebuilds the section's selected-issue
 * list from the checked flags and recomputes the total resolve count from the three per-section
 * counts kept on the fragment. The other two types show a count in the labels and the optimize
 * button, or tear down the native ad view when a Boolean is true. All shared state lives on the
 * fragment.
 */
package app.ui.handler;

import android.content.res.Resources;
import android.widget.Button;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import app.battery.BatteryIssue;
import app.settings.SystemUtil;
import app.whitelist.BatteryIssueAdapter;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

/**
 * Observes the analysis results; observerType selects which section of the screen is updated.
 */
public final class AnalyzeObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 screen setting, 1 data connection, 2 count display, 3
     * ad-limit flag, and any other value the background-process list. The observed value's runtime
     * type must match the branch, or the cast throws ClassCastException.
     */
    public final int observerType;
    public final AnalyzeFragment fragment;

    public AnalyzeObserver(AnalyzeFragment fragment, int observerType) {
        this.observerType = observerType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (observerType) {
            case 0: {
                AnalyzeFragment host = fragment;
                ArrayList issues = (ArrayList) o;
                // Items that differ from the first one mean a mixed selection.
                if (issues.size() > 1 && SystemUtil.INSTANCE.containsState(issues, !((BatteryIssue) issues.get(0)).checked)) {
                    host.binding.layoutAnalyze.btnScreenSettingAll.applyIndeterminate();
                }
                // An empty list leaves the button as it was. If containsState(issues, true)
                // returns false, the button is set unchecked; if containsState(issues, false)
                // returns false, it is set checked. A list that fails neither test keeps the
                // indeterminate state set above.
                if (issues.size() > 0) {
                    SystemUtil util = SystemUtil.INSTANCE;
                    if (!util.containsState(issues, true)) {
                        host.binding.layoutAnalyze.btnScreenSettingAll.applyState(false, false);
                    }
                    if (!util.containsState(issues, false)) {
                        host.binding.layoutAnalyze.btnScreenSettingAll.applyState(true, false);
                    }
                }
                // A new list replaces the old one and is then filled by index, so item i of the
                // observed list picks item i of screenSettingBatteryIssue. Both lists must have
                // the same length and order, or get(i) throws or selects the wrong issue.
                host.setScreenSettingSelectedList(new ArrayList<>());
                int size = issues.size();
                for (int i = 0; i < size; i++) {
                    if (((BatteryIssue) issues.get(i)).checked) {
                        host.getScreenSettingSelectedList().add(host.screenSettingBatteryIssue.get(i));
                    }
                }
                BatteryIssueAdapter adapter = host.screenSettingResultListAdapter;
                // The adapter's checked count is stored on the fragment so the other branches can
                // use it when they recompute the total. For example, 2 background, 1 screen
                // setting and 3 data connection selections give a resolve count of 6.
                int count = host.screenSettingSelectedCount = adapter.countChecked();
                host.getResolveCount().setValue(host.bgProcessSelectedCount + count + 0 + host.dataConnectionSelectedCount);
                return;
            }
            // Runs the same steps as case 0 for the data connection section, using that section's
            // button, selected list, source list and count.
            case 1: {
                AnalyzeFragment host = fragment;
                ArrayList issues = (ArrayList) o;
                if (issues.size() > 1 && SystemUtil.INSTANCE.containsState(issues, !((BatteryIssue) issues.get(0)).checked)) {
                    host.binding.layoutAnalyze.btnDataConnectionAll.applyIndeterminate();
                }
                if (issues.size() > 0) {
                    SystemUtil util = SystemUtil.INSTANCE;
                    if (!util.containsState(issues, true)) {
                        host.binding.layoutAnalyze.btnDataConnectionAll.applyState(false, false);
                    }
                    if (!util.containsState(issues, false)) {
                        host.binding.layoutAnalyze.btnDataConnectionAll.applyState(true, false);
                    }
                }
                host.setDataConnectionSelectedList(new ArrayList<>());
                int size = issues.size();
                for (int i = 0; i < size; i++) {
                    if (((BatteryIssue) issues.get(i)).checked) {
                        host.getDataConnectionSelectedList().add(host.dataConnectionBatteryIssue.get(i));
                    }
                }
                BatteryIssueAdapter adapter = host.dataConnectionResultListAdapter;
                int count = host.dataConnectionSelectedCount = adapter.countChecked();
                host.getResolveCount().setValue(host.bgProcessSelectedCount + host.screenSettingSelectedCount + 0 + count);
                return;
            }
            case 2: {
                AnalyzeFragment host = fragment;
                Integer count = (Integer) o;
                // The same "selected: n" text goes to both the section label and the screen title.
                host.binding.layoutAnalyze.tvSelectedNum.setText(host.getResources().getString(R.string.selected) + ": " + count);
                host.binding.titleText.setText(host.getResources().getString(R.string.selected) + ": " + count);
                Button button = host.binding.btnOptimize;
                Resources resources = host.getResources();
                // getQuantityString picks the plural form from count and also passes count as the
                // format argument. A null count would throw at intValue.
                button.setText(resources.getQuantityString(R.plurals.resolve_n_issues, count.intValue(), count));
                return;
            }
            case 3: {
                AnalyzeFragment host = fragment;
                Boolean isLimited = (Boolean) o;
                // Unboxing throws on a null Boolean. When true, the native ad is destroyed before
                // the view's visibility changes; false changes nothing.
                if (isLimited) {
                    host.binding.layoutOptimized.nativeAdView.destroyNativeAd();
                    host.binding.layoutOptimized.nativeAdView.setVisibility(8);
                }
                return;
            }
            // Any type outside 0 to 3 updates the background-process section with the same steps
            // as case 0.
            default: {
                AnalyzeFragment host = fragment;
                ArrayList issues = (ArrayList) o;
                if (issues.size() > 1 && SystemUtil.INSTANCE.containsState(issues, !((BatteryIssue) issues.get(0)).checked)) {
                    host.binding.layoutAnalyze.btnBgProcessAll.applyIndeterminate();
                }
                if (issues.size() > 0) {
                    SystemUtil util = SystemUtil.INSTANCE;
                    if (!util.containsState(issues, true)) {
                        host.binding.layoutAnalyze.btnBgProcessAll.applyState(false, false);
                    }
                    if (!util.containsState(issues, false)) {
                        host.binding.layoutAnalyze.btnBgProcessAll.applyState(true, false);
                    }
                }
                host.setBgProcessSelectedList(new ArrayList<>());
                int size = issues.size();
                for (int i = 0; i < size; i++) {
                    if (((BatteryIssue) issues.get(i)).checked) {
                        host.getBgProcessSelectedList().add(host.bgProcessBatteryIssue.get(i));
                    }
                }
                BatteryIssueAdapter adapter = host.bgProcessResultListAdapter;
                int count = host.bgProcessSelectedCount = adapter.countChecked();
                host.getResolveCount().setValue(count + host.screenSettingSelectedCount + 0 + host.dataConnectionSelectedCount);
                return;
            }
        }
    }
}
