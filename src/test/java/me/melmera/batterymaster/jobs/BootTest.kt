package me.melmera.batterymaster.jobs

import android.content.Intent
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.service.BatteryService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BootTest {
    @Test
    fun bootCompletedStartsBatteryServiceWhichGoesForeground() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val start = shadowOf(app).nextStartedService
        assertEquals(BatteryService::class.java.name, start.component!!.className)
        assertEquals("ACTION_START_OR_RESUME_SERVICE", start.action)
        // startForegroundService obliges the service to call startForeground, which it does with id 1.
        val service = Robolectric.buildService(BatteryService::class.java, start).create().startCommand(0, 1)
        assertEquals(1, shadowOf(service.get()).lastForegroundNotificationId)
        service.destroy()
    }
}
