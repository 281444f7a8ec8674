/*
 * Observes a list of History records and folds it into the Battery value held in
 * SystemUtil.batteryInfo, then posts the updated object back. It counts each record that has both
 * totals as a session and sums the absolute charge-counter and level changes. It estimates
 * capacity from the records whose charge-counter change is above 100.
 */
package app.settings;

import androidx.lifecycle.Observer;

import app.battery.Battery;
import app.battery.History;

import java.util.List;

public final class UsageStatsObserver implements Observer {

    public static final UsageStatsObserver INSTANCE = new UsageStatsObserver();

    // Recomputes the battery statistics whenever the history list grows.
    @Override
    public final void onChanged(Object obj) {
        List<History> list = (List) obj;
        SystemUtil systemUtil = SystemUtil.INSTANCE;
        // Runs only when the list has grown. The size is recorded after the battery check, so
        // growth seen while no battery data exists is processed on a later call.
        if (list.size() <= SystemUtil.lastListSize) {
            return;
        }

        int totalCompletedSession = 0;
        int totalCharge = 0;
        int totalChangedLevel = 0;

        int over100Count = 0;
        int over100Level = 0;
        float over100Current = 0.0f;

        for (History history : list) {
            Number originChargeCounter = history.totalChargeCounter;
            // A record missing either total is skipped entirely and does not count as a session.
            if (originChargeCounter == null) {
                continue;
            }

            int originTotalChargeCounter = originChargeCounter.intValue();

            Number originLevel = history.totalLevel;
            if (originLevel == null) {
                continue;
            }

            int originTotalLevel = originLevel.intValue();

            // Only records with an absolute charge-counter change above 100 feed the capacity
            // estimate; over100Level sums their charge-counter changes and over100Current sums
            // their level changes.
            if (Math.abs(originTotalChargeCounter) > 100) {
                over100Count++;
                over100Level += Math.abs(originTotalChargeCounter);
                over100Current += Math.abs(originTotalLevel);
            }

            totalCompletedSession++;
            Math.abs(originTotalChargeCounter);
            totalCharge += Math.abs(originTotalChargeCounter);
            totalChangedLevel += Math.abs(originTotalLevel);
        }

        Battery data = SystemUtil.batteryInfo.getValue();
        if (data == null) {
            return;
        }
        SystemUtil.lastListSize = list.size();

        // Needs at least two such records. Changes of 1500 and 1700 over levels of 40 and 40 give
        // 3200 / 80 * 100 = 4000. A level sum of zero makes the float division give Infinity,
        // which the int cast turns into Integer.MAX_VALUE rather than an exception.
        if (over100Count >= 2) {
            try {
                data.estimatedCapacity = (int) (over100Level / over100Current * 100);
            } catch (Exception e) {
            }
        }
        data.totalCompletedSession = totalCompletedSession;
        data.totalChangedLevel = totalChangedLevel;
        data.totalChangedCurrent = totalCharge;

        // The posted object is the same instance whose fields were just changed.
        SystemUtil.batteryInfo.postValue(data);
    }
}
