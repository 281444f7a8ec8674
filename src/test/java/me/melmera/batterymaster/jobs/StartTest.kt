/*
 * Robolectric tests of the launch chain: SplashScreenActivity starts LoadingActivity and finishes,
 * and LoadingActivity starts BatteryService with ACTION_START_OR_RESUME_SERVICE and then
 * MainActivity. With no unit stored, the readings the service sends decide KEY_CURRENT_UNIT, even
 * if the loading screen is left and shown again meanwhile; with one stored, old keys move from
 * Host.prefs to the "sharedPrefApp" preferences. launch and next assert each handover as it
 * happens, and tests that build a service destroy it themselves.
 */
package me.melmera.batterymaster.jobs

import android.app.Activity
import app.ui.handler.HistoryFragment
import app.ui.handler.MonitorFragment
import app.ui.handler.SaverModeFragment
import app.ui.handler.SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import me.melmera.batterymaster.ui.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The launcher's SplashScreenActivity hands over to LoadingActivity, which starts BatteryService. */
    private fun launch(): LoadingActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The splash must have finished itself by the time LoadingActivity is up.
        assertTrue(splash.isFinishing)
        return loading
    }

    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity.also {
        // component!! also fails on an intent without an explicit target.
        assertEquals(MainActivity::class.java.name, it.component!!.className)
    }

    @Test
    fun firstRunCalibratesTheCurrentUnitFromTheServiceThenShowsTheFourTabs() {
        // −450,000 here and −450 in the second test are the same 450 mA drain in micro- and
        // milliamperes, the two units the calibration must tell apart.
        battery(60, 0, currentNow = -450_000)
        val service = Host.batteryService()
        val loading = launch()
        val start = shadowOf(app).nextStartedService
        assertEquals("ACTION_START_OR_RESUME_SERVICE", start.action)
        // Robolectric only records the started service, so the start intent is handed to the
        // controller here.
        service.withIntent(start).startCommand(0, 1)
        // Each reading the service pushes over its Messenger is a sample; 7 decide the unit.
        repeat(7) { battery(60, 0, currentNow = -450_000) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("CURRENT_UNIT_MICROAMPE", prefs.getString("KEY_CURRENT_UNIT", ""))

        val main = Robolectric.buildActivity(MainActivity::class.java, next(loading)).setup().get()
        ShadowLooper.idleMainLooper()
        val fragments = main.supportFragmentManager
        val mainFragment = fragments.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment as MainFragment
        val nav = mainFragment.requireView().findViewById<BottomNavigationView>(R.id.navBottom)!!
        assertEquals(listOf("Monitor", "Saver mode", "History", "Settings"), (0..3).map { nav.menu.getItem(it).title.toString() })
        // f0 to f3 are the tags FragmentStateAdapter gives its fragments, "f" plus the item id,
        // here the position.
        assertEquals(listOf(MonitorFragment::class, SaverModeFragment::class, HistoryFragment::class, SettingFragment::class),
            (0..3).map { fragments.findFragmentByTag("f$it")!!::class })

        nav.selectedItemId = R.id.nav_history
        ShadowLooper.idleMainLooper()
        assertEquals(2, mainFragment.viewPager.currentItem)
        // Only the shown page is resumed; FragmentStateAdapter keeps the others at STARTED.
        assertTrue(fragments.findFragmentByTag("f2")!!.isResumed)
        assertFalse(fragments.findFragmentByTag("f0")!!.isResumed)
        // This class has no @After, so each test that builds a service destroys it itself.
        service.destroy()
    }

    @Test
    fun calibrationGoesOnWhenTheLoadingScreenIsLeftAndShownAgain() {
        battery(60, 0, currentNow = -450)
        val service = Host.batteryService()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        // Another app comes in front during the calibration; then the user comes back.
        loading.pause().stop().restart().resume()
        // The readings after the restart still reach the loading screen and decide the unit.
        repeat(7) { battery(60, 0, currentNow = -450) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("CURRENT_UNIT_MILLIAMPE", prefs.getString("KEY_CURRENT_UNIT", ""))
        // MainActivity must still be started after the interruption.
        next(loading.get())
        service.destroy()
    }

    @Test
    fun laterRunMovesOldSettingsToTheAppPrefsAndOpensMainActivity() {
        prefs.edit().putString("KEY_CURRENT_UNIT", "CURRENT_UNIT_MILLIAMPE").putBoolean("KEY_WHITELIST_ENABLE", true).commit()
        val loading = launch()
        assertEquals("ACTION_START_OR_RESUME_SERVICE", shadowOf(app).nextStartedService.action)
        // No service is built here; the second is what LoadingActivity needs before opening
        // MainActivity on a later run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        next(loading)
        val appPrefs = app.getSharedPreferences("sharedPrefApp", 0)
        assertTrue(appPrefs.getBoolean("KEY_WHITELIST_ENABLE", false))
        // Moved, not copied: the old preferences lose the key.
        assertFalse(prefs.contains("KEY_WHITELIST_ENABLE"))
    }
}
