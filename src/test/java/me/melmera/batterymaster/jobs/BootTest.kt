package me.melmera.batterymaster.jobs

import android.content.Intent
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.await
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.service.BatteryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BootTest {
    /** BOOT_COMPLETED reaches AutoStartReceiver; the system then creates and starts the service it asked for. */
    private fun boot(): ServiceController<BatteryService> {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val start = shadowOf(app).nextStartedService
        assertEquals(BatteryService::class.java.name, start.component!!.className)
        assertEquals("ACTION_START_OR_RESUME_SERVICE", start.action)
        return Robolectric.buildService(BatteryService::class.java, start).create().startCommand(0, 1)
    }

    @Test
    fun bootCompletedStartsBatteryServiceWhichGoesForeground() {
        val service = boot()
        // startForegroundService obliges the service to call startForeground, which it does with id 1.
        assertEquals(1, shadowOf(service.get()).lastForegroundNotificationId)
        service.destroy()
    }

    @Test
    fun bootAfterASavedShutdownClosesTheOpenRecordAtTheSnapshotAndOpensOne() {
        battery(66, 0)
        val before = boot()
        val history = before.get().appDatabase.historyDao().getAll().apply { observeForever { } }
        await { history.value?.size == 1 }
        // The system shuts down at 66 % (the service saves its snapshot) and boots again at 65 %.
        app.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        ShadowLooper.idleMainLooper()
        before.destroy()
        Thread.sleep(20) // off for a while; app code reads the real clock
        battery(65, 0)
        val after = boot()
        await { history.value!!.size >= 2 && history.value!![1].endTime != null }
        val settled = System.currentTimeMillis() + 1_000
        await { System.currentTimeMillis() > settled }
        assertEquals(listOf(null, 66), history.value!!.map { it.endLevel })
        val (open, closed) = history.value!!
        assertEquals(listOf(65, null), listOf(open.startLevel, open.endTime))
        assertEquals(listOf(66, 0), listOf(closed.startLevel, closed.totalLevel))
        assertTrue(closed.endTime!! < open.startTime)
        after.destroy()
    }
}
