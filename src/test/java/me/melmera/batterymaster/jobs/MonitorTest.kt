/*
 * Robolectric tests of what the Monitor tab shows. start() stores a milliampere unit, a 50 %
 * reading with a 2,000,000 charge counter and a BatteryService built through Host, which stop()
 * destroys after each test. launch() walks the splash and loading screens, hands the service its
 * start intent and builds MainActivity; awaitText idles the main looper a second at a time until a
 * view shows the expected text. The last test drives UsageStatsObserver and SystemUtil's shared
 * fields directly.
 */
package me.melmera.batterymaster.jobs

import android.widget.TextView
import app.battery.Battery
import app.battery.History
import app.settings.SystemUtil
import app.settings.UsageStatsObserver
import kotlinx.coroutines.runBlocking
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.await
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MonitorTest {
    private lateinit var service: ServiceController<BatteryService>

    @Before
    fun start() {
        // With a unit already stored, LoadingActivity takes the later-run path StartTest checks
        // and opens MainActivity without calibrating first.
        prefs.edit().putString("KEY_CURRENT_UNIT", "CURRENT_UNIT_MILLIAMPE").commit()
        // The charge counter of 2,000,000 is the 2,000 mAh the first test's 40-hour estimate
        // starts from.
        battery(50, 0, chargeCounter = 2_000_000)
        service = Host.batteryService()
    }

    @After
    fun stop() {
        service.destroy()
    }

    /** A later run from the launcher: SplashScreenActivity, LoadingActivity (which starts the service), MainActivity on the Monitor tab. */
    private fun launch(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Robolectric only records a started service, so its intent is delivered to the controller
        // by hand; the second of idle time lets LoadingActivity start MainActivity, read next from
        // its shadow.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading).nextStartedActivity).setup()
    }

    /** Waits, a second at a time as MainActivity polls the service, until the Monitor tab shows [expected]. */
    private fun MainActivity.awaitText(id: Int, expected: String) =
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); window.decorView.findViewById<TextView>(id)?.text.toString() == expected }

    @Test
    fun remainingTimeAboveADayShowsDaysAndTheLeftoverHours() {
        // 2,000 mAh at the screen-off window's 50 mA last 40 h.
        launch().get().awaitText(R.id.tv_sleep_time, "1 day 16 hours")
    }

    @Test
    fun estimatedCapacityIsStillShownWhenMainActivityIsStartedAgain() {
        val dao = service.get().appDatabase.historyDao()
        val hour = 3_600_000L
        val start = System.currentTimeMillis() - 10 * hour
        // Three sessions: 300 mAh for 50 %, 240 mAh for 40 %, 360 mAh for 60 %: 900 mAh per 150 % is 600 mAh,
        // below the 1,000 mAh the host's power profile gives as design capacity.
        runBlocking {
            listOf(-300 to -50, 240 to 40, -360 to -60).forEachIndexed { i, (mAh, level) ->
                val t = start + 3 * i * hour
                // Discharges (negative level) start at 90 % and charges at 40 %: 90 to 40, 40 to
                // 80 and 90 to 30.
                val from = if (level < 0) 90 else 40
                // Each session works out at 6 mAh per percent (300/50, 240/40, 360/60), the 600
                // mAh per 100 % the screen must show.
                dao.insert(History(t, t + hour, hour, from, from + level, level, 0L, if (level > 0) 1 else 0, 3_000, mAh))
            }
        }
        val first = launch()
        first.get().awaitText(R.id.estimated_capacity, "600")
        first.pause().stop().destroy()
        launch().get().awaitText(R.id.estimated_capacity, "600")
    }

    @Test
    fun historyDeliveredBeforeTheFirstBatteryIsCountedOnTheNextDelivery() {
        val hour = 3_600_000L
        // The first two sessions of the capacity test: 300 + 240 mAh over 50 + 40 %, 540 mAh per
        // 90 %, which is 600 mAh for 100 %.
        val history = listOf(History(0L, hour, hour, 90, 40, -50, 0L, 0, 3_000, -300), History(0L, hour, hour, 40, 80, 40, 0L, 1, 3_000, 240))
        SystemUtil.lastListSize = 0
        SystemUtil.batteryInfo.value = null
        UsageStatsObserver.INSTANCE.onChanged(history)
        SystemUtil.batteryInfo.value = Battery()
        UsageStatsObserver.INSTANCE.onChanged(history)
        assertEquals(600, SystemUtil.batteryInfo.value!!.estimatedCapacity)
    }
}
