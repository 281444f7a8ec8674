/*
 * Robolectric tests of the Settings tab and the screens it opens. settingsTab gives every media
 * source a 10-second length, installs a 60 % reading, builds BatteryService and opens MainActivity
 * on the tab, setting the fields stop() needs. screen follows the container's navigation host to
 * the fragment shown now, so click's default view moves with each navigation. alarmScreens walks
 * one alarm's switch, level, duration and ringtone screens, checking the "KEY_<alarm>_..." values
 * in Host.prefs after each step; other tests cover the whitelist built from installed packages and
 * saved to the service's database, the share chooser, and turning the service off.
 */
package me.melmera.batterymaster.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.await
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var service: ServiceController<BatteryService>
    private lateinit var main: ActivityController<MainActivity>

    /** A first start from the launcher (the current unit calibrated from the service's readings), then the Settings tab. */
    private fun settingsTab() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) } // the system's alarm sounds
        battery(60, 0)
        service = Host.batteryService()
        main = Host.launch(service, R.id.nav_setting)
    }

    @After
    fun stop() {
        service.destroy()
    }

    /** The screen the navigation host shows now. */
    private val screen: Fragment
        get() = main.get().supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment!!

    private fun click(id: Int, within: View = screen.requireView()) {
        within.requireViewById<View>(id).performClick()
        // A second of looper time, not only the queued tasks, so work a click delays runs before
        // the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A finger drag along the seek bar, ending at [percent]. */
    private fun drag(bar: SeekBar, percent: Int) {
        // On a 200 px bar with 10 px padding each side, 35 % lands at 10 + 180 × 0.35 = 73 px.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * percent / 100f
        val t = SystemClock.uptimeMillis()
        // Down at the track's start, then move and up at x, so the end point decides the progress.
        listOf(MotionEvent.ACTION_DOWN to bar.paddingLeft.toFloat(), MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, it.first, it.second, bar.height / 2f, 0))
        }
    }

    /** Settings → the alarm's screen: switch, two levels, duration and, after the storage grant, the "Custom" ringtone. */
    private fun alarmScreens(row: Int, alarm: String) {
        settingsTab()
        click(row)
        click(R.id.enable)
        assertTrue(prefs.getBoolean("KEY_${alarm}_ENABLE", false))
        val bar = screen.requireView().requireViewById<SeekBar>(R.id.alarm_level)
        // Two levels in turn, so a value left by the first drag can't pass the second check.
        for (level in listOf(35, 90)) {
            drag(bar, level)
            assertEquals(level, prefs.getInt("KEY_${alarm}_LEVEL", 0))
        }
        click(R.id.setting_item_duration)
        click(R.id.duration_5m)
        // Five minutes is stored in milliseconds, 300,000.
        assertEquals(300_000, prefs.getInt("KEY_${alarm}_DURATION", 0))
        // Back closes the duration choice before the ringtone row is opened.
        main.get().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        click(R.id.setting_item_ringtone)
        click(R.id.custom)
        click(R.id.btn_enable, ShadowDialog.getLatestDialog().window!!.decorView)
        // single() fails unless exactly one permission was requested.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main.get()).lastRequestedPermission.requestedPermissions.single())
        // The system's permission screen pauses the activity; the grant comes back with the resume.
        main.pause()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        main.resume()
        ShadowLooper.idleMainLooper()
        assertEquals("KEY_${alarm}_RINGTONE_DEFAULT_CUSTOM", prefs.getString("KEY_${alarm}_RINGTONE_URI", ""))
    }

    @Test
    fun lowAlarmScreensOpenAndStoreTheirSettings() = alarmScreens(R.id.setting_low_alarm, "LOW_ALARM")

    @Test
    fun fullAlarmScreensOpenAndStoreTheirSettings() = alarmScreens(R.id.setting_full_alarm, "FULL_ALARM")

    @Test
    fun whitelistIsFilledOnTheFirstStartAndAddingAnAppReachesTheService() {
        for ((pkg, label) in listOf("com.example.mail" to "Mail", "com.example.maps" to "Maps")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                // The label is given as nonLocalizedLabel, which the package manager returns as
                // the app's name for the rows to show.
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
        settingsTab()
        click(R.id.setting_whitelist)
        click(R.id.enable)
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.rv_whitelist)
        // The rows reach the adapter 300 ms after the query returns, so the clock moves while waiting.
        await { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); list.childCount == 2 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(setOf("Mail", "Maps"), rows.map { it.requireViewById<TextView>(R.id.name).text.toString() }.toSet())
        // Clicks the enable control in the Maps row, whichever position that row got.
        click(R.id.enable, rows.first { it.requireViewById<TextView>(R.id.name).text == "Maps" })
        val dao = service.get().appDatabase.whitelistDao()
        // The service's own DAO is polled until the Maps row is marked as added.
        await { runBlocking { dao.findByName("com.example.maps") }?.isAddedToWhitelist == true }
    }

    @Test
    fun shareTheAppThenTurnOffCompletelyOnlyWhenConfirmed() {
        settingsTab()
        click(R.id.setting_share)
        val chooser = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This getParcelableExtra overload exists from API 33, so these tests need an SDK at least
        // that high.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        click(R.id.setting_turn_off)
        // Declining must leave both the service and MainActivity running.
        click(R.id.btn_no, ShadowDialog.getLatestDialog().window!!.decorView)
        assertFalse(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(main.get().isFinishing)
        click(R.id.setting_turn_off)
        // Checked before the clock moves: the host never destroys the stopped service, whose current
        // polling (every 2 to 10 s) would post its notification again.
        ShadowDialog.getLatestDialog().window!!.decorView.requireViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertNull(shadowOf(service.get().notificationManager).getNotification(1))
        // MainActivity finishes only once more looper time passes; two seconds is enough.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(main.get().isFinishing)
    }
}
