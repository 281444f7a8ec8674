/*
 * Checks how BatteryService reacts to battery readings sent through Host.battery. It covers the
 * notification icon, which alarm the service starts, the remaining-time reply over its Messenger,
 * the history records in its database and the whitelist updates from MainActivity. Every test
 * calls start() before working with the service, and stop() destroys the controller that start()
 * set. The history test sends a reading before start() so that the service's first record opens at
 * that level.
 */
package me.melmera.batterymaster.jobs

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import app.battery.Whitelist
import kotlinx.coroutines.runBlocking
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.await
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.service.AlarmService
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BatteryServiceTest {
    /**
     * Set by start(); stop() reads it after each test, so a test that never calls start() fails
     * there with UninitializedPropertyAccessException.
     */
    private lateinit var controller: ServiceController<BatteryService>
    private val service get() = controller.get()

    /** Started as LoadingActivity or the boot receiver starts it, with the current unit already calibrated. */
    private fun start(vararg settings: Pair<String, Boolean>) {
        // commit() writes synchronously, so the service sees the unit and any alarm flags from its
        // first reading.
        prefs.edit().putString("KEY_CURRENT_UNIT", "CURRENT_UNIT_MILLIAMPE").apply { settings.forEach { putBoolean(it.first, it.second) } }.commit()
        // Host.batteryService() creates the service and registers its binder; this line then
        // delivers the start command with flags 0 and start id 1.
        controller = Host.batteryService().withIntent(Intent(app, BatteryService::class.java).setAction("ACTION_START_OR_RESUME_SERVICE")).startCommand(0, 1)
    }

    @After
    fun stop() {
        controller.destroy()
    }

    /**
     * Looks the drawable up by name; getIdentifier returns 0 for an unknown name.
     */
    private fun drawable(name: String) = app.resources.getIdentifier(name, "drawable", app.packageName)

    /**
     * Stores the indicator and unit, sends one reading and returns the resource id of the small
     * icon on notification id 1, the ongoing notification.
     */
    private fun icon(indicator: String, level: Int = 50, plugged: Int = 0, temperature: Int = 300, currentNow: Int = 900, unit: String = "CURRENT_UNIT_MILLIAMPE"): Int {
        prefs.edit().putString("KEY_INDICATOR_TYPE", indicator).putString("KEY_CURRENT_UNIT", unit).commit()
        battery(level, plugged, temperature, currentNow)
        return shadowOf(service.notificationManager).getNotification(1).smallIcon.resId
    }

    @Test
    fun ongoingNotificationShowsTheIndicatorChosenForLevelTemperatureOrCurrent() {
        start()
        assertEquals(drawable("level_57"), icon("INDICATOR_TYPE_PERCENTAGE_CIRCLE", level = 57))
        // Temperature is in tenths of a degree: 312 is 31.2 °C, and the icon shows 31.
        assertEquals(drawable("temperature_c_31"), icon("INDICATOR_TYPE_TEMPERATURE", temperature = 312))
        // The service keeps a discharge negative and a charge positive whatever sign the kernel reports.
        assertEquals(drawable("negative_ma450"), icon("INDICATOR_TYPE_CURRENT", plugged = 0, currentNow = 900))
        assertEquals(drawable("negative_a2_4"), icon("INDICATOR_TYPE_CURRENT", plugged = 0, currentNow = 4940))
        // In microamps, -600 000 is 600 mA, halved to 300 and shown positive while plugged; -3 000
        // 000 becomes 1500 mA, shown as a1_5.
        assertEquals(drawable("ma300"), icon("INDICATOR_TYPE_CURRENT", plugged = 1, currentNow = -600_000, unit = "CURRENT_UNIT_MICROAMPE"))
        assertEquals(drawable("a1_5"), icon("INDICATOR_TYPE_CURRENT", plugged = 1, currentNow = -3_000_000, unit = "CURRENT_UNIT_MICROAMPE"))
    }

    @Test
    fun lowLevelOnBatteryAndFullLevelOnChargerStartTheAlarm() {
        start("KEY_LOW_ALARM_ENABLE" to true, "KEY_FULL_ALARM_ENABLE" to true)
        // Clears earlier starts so that only this reading's AlarmService start is seen; returns
        // its action, or null when none or more than one was started.
        fun alarmAt(level: Int, plugged: Int): String? {
            shadowOf(app).clearStartedServices()
            battery(level, plugged)
            return shadowOf(app).allStartedServices.singleOrNull { it.component?.className == AlarmService::class.java.name }?.action
        }
        assertEquals("LOW_ALARM_ACTION", alarmAt(20, 0))
        assertNull(alarmAt(80, 0))
        // The low alarm needs the phone unplugged and the full alarm needs the charger; at 80 %
        // plugged the full alarm starts, at 79 % it does not.
        assertNull(alarmAt(20, 1))
        assertEquals("FULL_ALARM_ACTION", alarmAt(80, 1))
        assertNull(alarmAt(79, 1))
    }

    @Test
    fun remainingTimeIsTheChargeCounterOverTheAverageSampledCurrents() {
        start()
        val replies = ArrayList<Bundle>()
        // The reply bundle is copied at once because the Message carrying it can be recycled after
        // handling.
        val client = Messenger(Handler(Looper.getMainLooper()) { replies += Bundle(it.obj as Bundle); true })
        val server = Messenger(service.onBind(Intent()))
        // Registering with replyTo gives the service the client Messenger to answer on.
        server.send(Message.obtain(null, BatteryService.MSG_REGISTER_CLIENT).apply { replyTo = client })
        fun estimate(chargeCounterUah: Int): List<Int> {
            // chargeCounterUah is in microamp-hours, so 2 750 000 is 2750 mAh.
            battery(50, 0, chargeCounter = chargeCounterUah)
            // Message code 3 asks for an estimate; the looper is then drained so the reply is in
            // replies.
            server.send(Message.obtain(null, 3))
            ShadowLooper.idleMainLooper()
            return listOf("onScreenRemainingHours", "onScreenRemainingMinutes", "offScreenRemainingHours", "offScreenRemainingMinutes").map { replies.last().getInt(it) }
        }
        // Until samples arrive the windows hold -500 mA (screen on) and -50 mA (screen off).
        assertEquals(listOf(5, 30, 55, 0), estimate(2_750_000))
        // More than 1000 h is no estimate.
        assertEquals(listOf(120, 0, 0, 0), estimate(60_000_000))
    }

    @Test
    fun plugChangeClosesTheOpenHistoryRecordAndOpensANewOne() {
        // Sent before start() so that the service's first record opens at 60 % on battery.
        battery(60, 0, chargeCounter = 3_000_000)
        start()
        // observeForever makes the LiveData query run and keeps value current without a lifecycle
        // owner.
        val history = service.appDatabase.historyDao().getAll().apply { observeForever { } }
        await { history.value?.size == 1 }
        Thread.sleep(20) // app code reads the real clock
        battery(58, 1, chargeCounter = 2_900_000)
        // Newest first: the fresh record is at index 0, and an end time on index 1 means the plug
        // change closed the first record.
        await { history.value?.size == 2 && history.value!![1].endTime != null }
        val (open, closed) = history.value!!
        assertEquals(listOf(58, 1, null), listOf(open.startLevel, open.type, open.endTime))
        // The closed record has type 0 (on battery), ran from 60 to 58 % for a total of -2, and
        // its charge counter change is 2 900 000 - 3 000 000 = -100 000 µAh, stored as -100.
        assertEquals(listOf(0, 60, 58, -2, -100), listOf(closed.type, closed.startLevel, closed.endLevel, closed.totalLevel, closed.totalChargeCounter))
        // The new record starts at the instant the old one ends, with no gap.
        assertEquals(open.startTime, closed.endTime)
        assertEquals(closed.endTime!! - closed.startTime, closed.duration)
        // At least the 20 ms slept between the two readings.
        assertTrue(closed.duration!! >= 20)
    }

    @Test
    fun whitelistMessagesFromMainActivityReachTheWhitelistTable() {
        start()
        // MainActivity binds to the binder Host registered, so its messages reach this service.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val dao = service.appDatabase.whitelistDao()
        main.sendSharedPrefToService(bundleOf("KEY_SEND_SHARED_PREF" to "KEY_INSERT_WHITELIST",
            "KEY_WHITELIST_PACKAGE_NAME" to "com.example.mail", "KEY_WHITELIST_NAME" to "Mail"))
        // runBlocking calls the suspend DAO query inside the polling loop; the row matches once
        // the insert has been handled.
        await { runBlocking { dao.findByName("com.example.mail") } == Whitelist("com.example.mail", "Mail", false) }
        // The whitelist switch (WhitelistCheckListener) sends an update with the new flag.
        main.sendSharedPrefToService(bundleOf("KEY_SEND_SHARED_PREF" to "KEY_UPDATE_WHITELIST",
            "KEY_WHITELIST_PACKAGE_NAME" to "com.example.mail", "KEY_WHITELIST_NAME" to "Mail", "KEY_WHITELIST_IS_ADDED" to true))
        // Only the isAddedToWhitelist flag is checked; the update sets it to true.
        await { runBlocking { dao.findByName("com.example.mail") }?.isAddedToWhitelist == true }
    }
}
