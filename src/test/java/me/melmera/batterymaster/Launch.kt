/*
 * Drives the app from its splash activity to MainActivity inside Robolectric, then prints the
 * Monitor tab's readings and saves a screenshot. Each loop pass hands any service start the app
 * requested to the Host battery service, then either builds the next started activity from its
 * intent or, when none is pending, sends the battery state again and advances the main looper by
 * one second. Once MainActivity is built, the test waits up to 10 s for the level and remaining
 * time texts, sends three more readings and reads the views by id.
 */
package me.melmera.batterymaster

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import me.melmera.batterymaster.jobs.Host
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app from its launcher activity, as a phone would: `mvn -B test -Dtest=Launch`.
 * The battery state comes from system properties (`-Dlevel=57 -Dplugged=0 -Dtemperature=312
 * -Dcurrent=-450 -DchargeCounter=3000000`); this class does only the system's part.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    /**
     * A missing or non-integer property falls back to the default, so -Dlevel=abc gives 57.
     */
    private fun prop(name: String, default: Int) = System.getProperty(name)?.toIntOrNull() ?: default

    /** The sticky ACTION_BATTERY_CHANGED and BatteryManager's properties, sent again as the system does. */
    private fun battery() = Host.battery(prop("level", 57), prop("plugged", 0), prop("temperature", 312),
        prop("current", -450), prop("chargeCounter", 3_000_000))

    @Test
    fun start() {
        battery()
        val service = Host.batteryService()
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The loop has no pass limit; it ends only when a MainActivity is built.
        while (activity !is MainActivity) {
            // Every pending start is delivered to the same service controller, each with start id
            // 1.
            shadowOf(app).nextStartedService?.let { service.withIntent(it).startCommand(0, 1) }
            val next = shadowOf(activity).nextStartedActivity
            if (next == null) {
                // The first run calibrates the current unit from the readings that keep arriving.
                battery()
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                continue
            }
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        val screen = activity.window.decorView
        // A view that is absent or has no text reads as an empty string.
        fun text(id: Int) = screen.findViewById<TextView>(id)?.text?.toString().orEmpty()
        Host.await(10_000) { text(R.id.battery_level).isNotEmpty() && text(R.id.tv_combined_time).isNotEmpty() }
        repeat(3) { battery(); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

        println("Monitor tab")
        println("  level:          ${text(R.id.battery_level)}${text(R.id.battery_level_unit)}")
        println("  current:        ${text(R.id.current)} ${text(R.id.current_unit)}")
        println("  temperature:    ${text(R.id.temperature)} ${text(R.id.temperature_unit)}")
        println("  voltage:        ${text(R.id.voltage)} ${text(R.id.voltage_unit)}")
        println("  remaining time: ${text(R.id.tv_combined_time)}")
        println("  issues:         ${text(R.id.tv_desc)}")

        // The bitmap takes the laid-out decor view's size, and NATIVE graphics mode makes draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is resolved against the working directory, so the file lands in that
        // directory's target folder.
        val file = File("target/launch.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
        // Destroying the service ends its work before the test finishes.
        service.destroy()
    }
}
