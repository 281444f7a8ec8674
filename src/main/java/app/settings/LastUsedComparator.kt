package app.settings

import android.app.usage.UsageStats
import java.util.Comparator

/**
 * Comparator that sorts [UsageStats] from most recent usage to least recent usage.
 */
class LastUsedComparator : Comparator<UsageStats> {
    /**
     * The arguments are swapped so that larger lastTimeUsed values sort first.
     */
    override fun compare(l: UsageStats, r: UsageStats) =
        compareValues(r.lastTimeUsed, l.lastTimeUsed)
}
