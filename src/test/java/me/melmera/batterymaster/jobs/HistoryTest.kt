/*
 * Checks that the History tab keeps each month's rows apart while BatteryService adds records.
 * Rows are put into the app's one database before the service starts; the tab is then opened and
 * paged back to last month. A plug change makes the service write, and last month's view and its
 * count must stay as they were. Paging forward then shows this month again. Waits go through
 * Host.await because the inserts and queries run off the main thread.
 */
package me.melmera.batterymaster.jobs

import android.content.Intent
import app.battery.History
import app.di.AppComponent
import app.ui.handler.HistoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import me.melmera.batterymaster.BaseApplication
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.await
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Test
    fun eachMonthKeepsItsOwnRowsWhileTheServiceWritesARecord() {
        prefs.edit().putString("KEY_CURRENT_UNIT", "CURRENT_UNIT_MILLIAMPE").commit()
        // Through the app's one database, before this start: two sessions last month, then one this month that was
        // still open when the service stopped.
        val dao = ((app as BaseApplication).componentManager().generatedComponent() as AppComponent).provideAppDatabase().historyDao()
        // Midnight on the 1st of this month; seconds and milliseconds keep their current values.
        val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // Four and eight hours before the month starts; each session lasts one hour, so both end
        // last month. The list is newest first, as the tab shows them.
        val lastMonth = listOf(month - 14_400_000, month - 28_800_000)
        runBlocking {
            // Inserted oldest first.
            lastMonth.reversed().forEach { dao.insert(History(it, it + 3_600_000, 3_600_000, 80, 70, -10, 0L, 0, 3_000, -300)) }
            // An open record with no end, starting at least a minute into this month and no later
            // than a minute before now.
            dao.insert(History(maxOf(month + 60_000, System.currentTimeMillis() - 60_000), null, null, 62, null, null, null, 0, 3_000, null))
        }
        battery(60, 0)
        // The service starts at 60 % on battery and, as in BatteryServiceTest, closes the open
        // record and opens a new one, giving four rows.
        val service = Host.batteryService().withIntent(Intent(app, BatteryService::class.java).setAction("ACTION_START_OR_RESUME_SERVICE")).startCommand(0, 1)
        val all = dao.getAll().apply { observeForever { } }
        // getAll lists newest first, so dropping the last two leaves this month's rows.
        fun thisMonth() = "This month" to all.value!!.map { it.startTime }.dropLast(2)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mainFragment = main.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment as MainFragment
        // Selecting the history item switches MainFragment's bottom navigation to the History tab.
        mainFragment.requireView().findViewById<BottomNavigationView>(R.id.navBottom)!!.selectedItemId = R.id.nav_history
        ShadowLooper.idleMainLooper()
        val history = main.supportFragmentManager.findFragmentByTag("f2") as HistoryFragment
        fun shown() = history.binding.monthText.text.toString() to history.historyAdapter.differ.currentList.filterIsInstance<History>().map { it.startTime }
        // Sends another reading, which refreshes the month shown.
        battery(60, 0) // a reading refreshes the selected month
        await { all.value?.size == 4 && shown() == thisMonth() }

        history.binding.previousBtn.performClick()
        await { shown() == ("Last month" to lastMonth) }
        // The charger is plugged in: the service closes this month's open record and opens a new one. This
        // month's rows, as the tab last counted them, must not reach it while last month is shown.
        val counted = history.shownEntryCount
        // Plugging in makes the service close this month's open record and open a fifth one.
        battery(59, 1)
        await { all.value?.size == 5 && all.value!![1].endTime != null }
        val drawn = System.currentTimeMillis() + 1_000
        // A further second of real time lets any late refresh land before the checks.
        await { System.currentTimeMillis() > drawn }
        assertEquals("Last month" to lastMonth, shown())
        assertEquals(counted, history.shownEntryCount)

        history.binding.nextBtn.performClick()
        // Back on this month, all three of its rows are shown again.
        await { shown() == thisMonth() }
        service.destroy()
    }
}
