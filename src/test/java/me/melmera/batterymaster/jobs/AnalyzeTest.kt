/*
 * Drives the app under Robolectric from its launch screens to the analyze screen and checks what
 * the optimize step changes on a simulated phone. phone() sets up the device state the scan reads:
 * two apps with recent usage, granted app ops, full brightness, a 10-minute screen timeout,
 * Bluetooth on and 60 % on battery. Each test therefore calls phone() before scan(). scan() walks
 * through Splash, Loading and MainActivity, presses the Monitor tab's optimize button and waits
 * until the AnalyzeFragment has finished analysing. run() advances the main looper's clock so that
 * timed animations and pauses complete, and results are read back from the "sharedPrefBgProcess"
 * preferences, system settings and the Bluetooth adapter.
 */
package me.melmera.batterymaster.jobs

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothAdapter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.HibernationState
import app.settings.SystemUtil
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.service.HibernationService
import me.melmera.batterymaster.ui.activity.LoadingActivity
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyzeTest {
    /**
     * Order matters: each index sets the app's uid and how long ago it was used, and the first
     * test expects the background-process rows in this order.
     */
    private val apps = listOf("com.example.mail", "com.example.game")
    private val resolver get() = app.contentResolver
    /**
     * The tests read this as a record of stopped apps: they expect a key for each package the
     * optimize step stopped, plus "LAST_PROCESS_KILL_TIMESTAMP" after a hibernation run.
     */
    private val killed get() = app.getSharedPreferences("sharedPrefBgProcess", 0)

    /** The phone: two apps used in the last hour, bright screen, long timeout, Bluetooth on; usage access granted. */
    private fun phone() {
        // Taken once so that both apps' usage windows share one reference time.
        val now = System.currentTimeMillis()
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        apps.forEachIndexed { i, name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                // Uids 10100 and 10101 keep the two apps apart, and the label equals the package
                // name, which is what row() and the title assertions match on.
                applicationInfo = ApplicationInfo().apply { packageName = name; uid = 10_100 + i; nonLocalizedLabel = name }
            })
            // A daily bucket covering the last hour; mail (i = 0) was last used 60 000 ms ago and
            // game (i = 1) 120 000 ms ago.
            usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(name)
                .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now).setLastTimeUsed(now - 60_000L * (i + 1)).build())
        }
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Grants the app ops to this process's own uid and package name, the identity the app runs
        // under in the test.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // 255 is the top of the brightness range; after optimizing, the first test expects 50.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        // 600 000 ms is 10 minutes; the first test deselects this issue and expects the value
        // unchanged.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 600_000)
        // The feature flag is set before enabling so that the adapter reports Bluetooth as present
        // and on; optimizing is expected to turn it off.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        BluetoothAdapter.getDefaultAdapter().enable()
        // Stores the current unit as if already calibrated, as the other tests do.
        prefs.edit().putString("KEY_CURRENT_UNIT", "CURRENT_UNIT_MILLIAMPE").commit()
        // 60 % with plugged 0, i.e. on battery power, sent through Host.battery.
        Host.battery(60, 0)
    }

    /** Runs the main looper in 100 ms steps of its clock (the screens' animations and pauses) until [done]. */
    private fun run(done: () -> Boolean) {
        // At most 600 steps of 100 ms, i.e. 60 s of looper clock; the 2 ms real sleep in each step
        // (about 1.2 s in all) gives background threads time to finish.
        repeat(600) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
        // One last check after the final step; if done() still fails, it throws
        // IllegalStateException with "not reached".
        check(done()) { "not reached" }
    }

    /** From the launcher to the Monitor tab's "Optimize now", then the scan. */
    private fun scan(): Pair<ActivityController<MainActivity>, AnalyzeFragment> {
        // Registered first so that the activities' bind calls reach this service instance.
        Host.batteryService()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Loading is built from the intent Splash started; nextStartedActivity consumes that
        // intent.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // peek leaves the started intent in place so the next line can still take it.
        run { shadowOf(loading).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading).nextStartedActivity).setup()
        // The safe call keeps the wait going while the button is not yet inflated.
        run { main.get().findViewById<View>(R.id.monitor_optimize_btn)?.isShown == true }
        main.get().findViewById<View>(R.id.monitor_optimize_btn)!!.performClick()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.container)!!
        // R.id.container holds the fragment whose child manager's primary fragment switches to
        // AnalyzeFragment after the click.
        run { host.childFragmentManager.primaryNavigationFragment is AnalyzeFragment }
        val analyze = host.childFragmentManager.primaryNavigationFragment as AnalyzeFragment
        // Waits for the analysis flag and for the optimize button, which the test presses next.
        run { SystemUtil.isAnalyzed && analyze.binding.btnOptimize.visibility == View.VISIBLE }
        return main to analyze
    }

    /**
     * Searches only the rows currently laid out as children; first() throws NoSuchElementException
     * if no title matches.
     */
    private fun RecyclerView.row(title: String) = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.title)!!.text == title }

    @Test
    fun optimizeResolvesTheSelectedIssuesOnly() {
        phone()
        val (_, analyze) = scan()
        val screen = analyze.binding.layoutAnalyze
        // One tap on a header shows its list.
        screen.layoutBgProcessHeader.performClick()
        screen.layoutScreenSettingHeader.performClick()
        // Lays out the expanded lists so that their children exist.
        ShadowLooper.idleMainLooper()
        assertEquals(apps, (0 until screen.rvBgProcess.childCount).map { screen.rvBgProcess.getChildAt(it).findViewById<TextView>(R.id.title)!!.text })
        // Rows start selected, so this click deselects the game row, and the same holds for the
        // timeout row below; CheckBoxTest shows that a click unchecks a checked box.
        screen.rvBgProcess.row("com.example.game").findViewById<View>(R.id.checkbox)!!.performClick()
        screen.rvScreenSetting.row(app.getString(R.string.screen_timeout_is_too_long)).findViewById<View>(R.id.checkbox)!!.performClick()
        // Counted after the two deselections, so the plural string below is built for exactly the
        // issues still selected.
        val selected = analyze.bgProcessSelectedList.size + analyze.screenSettingSelectedList.size + analyze.dataConnectionSelectedList.size
        analyze.binding.btnOptimize.performClick()
        // Waits for the result screen that follows optimizing.
        run { analyze.binding.layoutOptimized.tvResolved.isShown }

        assertEquals(app.resources.getQuantityString(R.plurals.issue_resolved, selected, selected), analyze.binding.layoutOptimized.tvResolved.text)
        assertFalse(analyze.binding.layoutOptimized.tvOptimized.isShown)
        // Mail, still selected, is recorded as stopped; the deselected game is not.
        assertEquals(listOf(true, false), apps.map { killed.contains(it) })
        assertEquals(50, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        // Unchanged because its row was deselected, while brightness above dropped from 255 to 50.
        assertEquals(600_000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT))
        // The data connection issues were never expanded, so they stay selected and Bluetooth is
        // turned off.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
    }

    @Test
    fun hibernationRunOpensEachAppsDetailsUnderTheOverlayThenShowsTheResult() {
        phone()
        // Lists the app's HibernationService as an enabled accessibility service, and overlay
        // permission is granted below, so both permissions the panel asks for are already in
        // place.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/${HibernationService::class.java.name}")
        ShadowSettings.setCanDrawOverlays(true)
        val (main, analyze) = scan()
        // The one-time suggestion: Enable shows the permission rows; with both granted, Done.
        val panel = analyze.binding.layoutPermission
        assertTrue(panel.enableButton.isShown)
        assertFalse(panel.btnDone.isShown)
        panel.enableButton.performClick()
        // Pausing and resuming lets the screen re-check the permissions on return, after which
        // Done shows.
        main.pause().resume()
        assertTrue(panel.btnDone.isShown)
        // Created only now, just before Done starts the run.
        val service = Robolectric.buildService(HibernationService::class.java).create().get()
        panel.btnDone.performClick()

        // Apps are visited in list order; each pass waits for that app's details screen to be
        // started.
        for (name in apps) {
            run { shadowOf(main.get()).peekNextStartedActivity() != null }
            val details = shadowOf(main.get()).nextStartedActivity
            assertEquals(listOf("android.settings.APPLICATION_DETAILS_SETTINGS", "package:$name"), listOf(details.action, details.dataString))
            // The overlay stays attached over every details screen.
            assertTrue(analyze.overlayView!!.isAttachedToWindow)
            assertFalse(HibernationState.isForceStopDone)
            // The settings app's details window: the service presses the disabled Force stop and goes back.
            main.pause()
            showDisabledForceStop(service)
            assertTrue(HibernationState.isForceStopDone)
            // Resuming lets the run move on to the next app.
            main.resume()
        }
        // The settings items are resolved under the overlay, then the result screen shows.
        run { analyze.binding.layoutOptimized.tvResolved.isShown }
        // The overlay is detached once the run ends.
        assertFalse(analyze.overlayView!!.isAttachedToWindow)
        // Both apps are recorded as stopped, along with the run's timestamp key.
        assertEquals(listOf(true, true, true), (apps + "LAST_PROCESS_KILL_TIMESTAMP").map { killed.contains(it) })
    }

    /**
     * Gives the service a window with one disabled force-stop button; as HibernationServiceTest
     * shows, a disabled button is not pressed, but the step still counts as done.
     */
    private fun showDisabledForceStop(service: HibernationService) {
        val root = android.view.accessibility.AccessibilityNodeInfo()
        shadowOf(root).addChild(android.view.accessibility.AccessibilityNodeInfo().apply {
            viewIdResourceName = "com.android.settings:id/force_stop_button"; isEnabled = false
        })
        shadowOf(service).setRootInActiveWindow(root)
        // A window-state change is the event that makes the service inspect the active window.
        service.onAccessibilityEvent(android.view.accessibility.AccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED))
    }
}
