package me.melmera.batterymaster.start

import android.content.Intent
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartSmokeTest {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        println("splash -> " + next)
        assertEquals(LoadingActivity::class.java.name, next.component!!.className)
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        val services = shadowOf(loading).nextStartedService
        println("loading started service -> " + services)
        val main = shadowOf(loading).nextStartedActivity
        println("loading -> " + main)
        val m = Robolectric.buildActivity(MainActivity::class.java, main ?: Intent()).setup().get()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        println("main fragments: " + m.supportFragmentManager.fragments)
    }
}
