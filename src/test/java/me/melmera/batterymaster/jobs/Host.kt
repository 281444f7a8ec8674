package me.melmera.batterymaster.jobs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.melmera.batterymaster.R
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowBatteryManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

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

    /**
     * A first start from the launcher, the battery at 60 % on battery power and [service] made as the system
     * makes it: Splash, then Loading, which starts the service and calibrates the current unit from its
     * readings, then MainActivity showing the tab [tab].
     */
    fun launch(service: ServiceController<BatteryService>, tab: Int = R.id.nav_monitor): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        repeat(7) { battery(60, 0) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        main.get().requireViewById<BottomNavigationView>(R.id.navBottom).selectedItemId = tab
        ShadowLooper.idleMainLooper()
        return main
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
