package me.melmera.batterymaster.jobs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import me.melmera.batterymaster.service.BatteryService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowBatteryManager
import org.robolectric.shadows.ShadowLooper

/** What the host cannot do by itself: the system's battery state, service binding and waiting. */
object Host {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val prefs get() = app.getSharedPreferences("sharedPref", 0)

    /** The battery as the system reports it: the sticky broadcast plus BatteryManager's properties. */
    fun battery(level: Int, plugged: Int, temperature: Int = 300, currentNow: Int = -400, chargeCounter: Int = 3_000_000) {
        ShadowBatteryManager().apply {
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, currentNow)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, currentNow)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, chargeCounter)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS,
                if (plugged == 0) BatteryManager.BATTERY_STATUS_DISCHARGING else BatteryManager.BATTERY_STATUS_CHARGING)
        }
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD))
        ShadowLooper.idleMainLooper()
    }

    /** BatteryService created as for a bind (BIND_AUTO_CREATE); activities binding to it reach the real one. */
    fun batteryService(): ServiceController<BatteryService> {
        val intent = Intent(app, BatteryService::class.java)
        val controller = Robolectric.buildService(BatteryService::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BatteryService::class.java), controller.get().onBind(intent))
        return controller
    }

    /** Runs the main looper until [done] holds; work on Dispatchers.IO and Room's executors runs meanwhile. */
    fun await(timeoutMs: Long = 5_000, done: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.nanoTime() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }
}
