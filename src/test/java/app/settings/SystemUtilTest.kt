/*
 * Runs SystemUtil's functions under Robolectric against shadowed framework services: usage
 * analysis through a seeded PackageManager and UsageStatsManager plus a MainViewModel backed by a
 * Room database, issue counting from Settings and the selected saver mode, brightness and timeout
 * settings, view overlap, system dimensions and the server time task. setUp builds a fresh
 * in-memory database before each test and tearDown closes it. SharedPreferences files and
 * SystemUtil's static whitelist and LiveData are shared by all the calls within a test. Results
 * that SystemUtil posts to LiveData are read only after the main looper is idled.
 */
package app.settings

import android.app.Activity
import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.location.LocationManager
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.battery.Whitelist
import app.repository.MainRepository
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.runBlocking
import me.melmera.batterymaster.data.db.AppDatabase
import me.melmera.batterymaster.ui.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class SystemUtilTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val resolver: ContentResolver = context.contentResolver
    private val usageStatsManager = context.getSystemService(UsageStatsManager::class.java)!!
    private val activityManager = context.getSystemService(ActivityManager::class.java)!!
    private val bgPrefs = context.getSharedPreferences("sharedPrefBgProcess", Context.MODE_PRIVATE)
    private val appPrefs = context.getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE)
    private lateinit var database: AppDatabase
    private lateinit var viewModel: MainViewModel

    @Before
    fun setUp() {
        // Running Room's queries and transactions on the calling thread makes each DAO write
        // visible to the next call without waiting on background threads.
        val direct = Executor { it.run() }
        // An in-memory database starts empty in each test, so whitelist rows from one test never
        // reach another.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
        viewModel = MainViewModel(
            MainRepository(database.historyDao(), database.whitelistDao()),
            context.getSystemService(BatteryManager::class.java)
        )
    }

    @After
    fun tearDown() = database.close()

    /**
     * Installs the package, marked FLAG_SYSTEM when system is true, and adds one daily usage entry
     * that spans the second before at and ends with its last use at at; for at = now - 60_000 the
     * entry covers now - 61_000 to now - 60_000.
     */
    private fun used(packageName: String, at: Long, system: Boolean = false) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
        shadowOf(usageStatsManager).addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(at - 1_000).setLastTimeStamp(at).setLastTimeUsed(at).build()
        )
    }

    /**
     * Reduces the analysis to package names so assertions check both membership and order.
     */
    private suspend fun analyze() =
        SystemUtil.analyzeUsage(context, bgPrefs, appPrefs, usageStatsManager, context.packageManager, viewModel)
            .map { it.packageName }

    @Test
    fun analyzeListsRecentUserAppsNotStoppedSinceNewestFirst() = runBlocking {
        val now = System.currentTimeMillis()
        used("com.example.mail", now - 60_000)
        used("com.example.chat", now - 1_000)
        used("com.example.maps", now - 2_000)
        used("com.google.android.gms", now - 3_000)
        used("com.android.settings", now - 4_000, system = true)
        SystemUtil.whitelist = listOf("com.google.android.gms")
        database.whitelistDao().insert(Whitelist("com.example.maps", "Maps", true))
        // commit() writes synchronously, so the enable flag is set before analyze() runs.
        appPrefs.edit().putBoolean("KEY_WHITELIST_ENABLE", true).commit()

        assertEquals(listOf("com.example.chat", "com.example.mail"), analyze())

        assertTrue(SystemUtil.killProcess("com.example.mail", bgPrefs, activityManager))
        // The shadow records the package last passed to the ActivityManager's background kill.
        assertEquals("com.example.mail", shadowOf(activityManager).backgroundPackage)
        assertEquals(listOf("com.example.chat"), analyze())
    }

    @Test
    fun issueCountAddsTheSettingsTheSelectedSaverModeWouldChange() = runBlocking {
        used("com.example.chat", System.currentTimeMillis() - 1_000)
        // GPS off, sync off and a 15 s timeout add nothing under either mode below, so the counts
        // come only from the used app, brightness and auto-rotate.
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        ContentResolver.setMasterSyncAutomatically(false)
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 15_000)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200)
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1)

        // Power saving lowers brightness above 90 and turns auto-rotate off: app + both.
        appPrefs.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_POWER_SAVING").commit()
        // getIssuesNum delivers its count through backgroundProcessCount, so the looper is idled
        // before the value is read.
        SystemUtil.getIssuesNum(context, bgPrefs, appPrefs, usageStatsManager, context.packageManager, viewModel)
        ShadowLooper.idleMainLooper()
        assertEquals(3, SystemUtil.backgroundProcessCount.value)

        // A custom mode at 220 that keeps auto-rotate: only the app.
        appPrefs.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM")
            .putInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", 220)
            .putBoolean("SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE", true).commit()
        SystemUtil.getIssuesNum(context, bgPrefs, appPrefs, usageStatsManager, context.packageManager, viewModel)
        ShadowLooper.idleMainLooper()
        assertEquals(1, SystemUtil.backgroundProcessCount.value)
    }

    @Test
    fun brightnessAndTimeoutAreWrittenAndReadBack() {
        // Brightness starts in automatic mode so the test shows setBrightness switching it to
        // manual.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        SystemUtil.setBrightness(context, 35)
        assertEquals(35, SystemUtil.getBrightness(context))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, SystemUtil.getBrightnessMode(context))

        SystemUtil.setScreenTimeout(context, 30_000)
        assertEquals(30_000, SystemUtil.getScreenTimeout(context))
        // The same 30 s timeout passes under power saving but counts as too long under super
        // saving, so super saving's limit lies below 30 s.
        appPrefs.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_POWER_SAVING").commit()
        assertFalse(SystemUtil.isScreenTimeoutTooLong(context, appPrefs))
        appPrefs.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_SUPER_SAVING").commit()
        assertTrue(SystemUtil.isScreenTimeoutTooLong(context, appPrefs))
    }

    @Test
    fun viewsOverlapOnlyWhenTheyShareAPixel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        fun box(left: Int, top: Int) = View(activity).also {
            root.addView(it, FrameLayout.LayoutParams(100, 100).apply { leftMargin = left; topMargin = top })
        }
        val first = box(0, 0)
        val crossing = box(50, 50)
        val touching = box(100, 0)
        // Setting the content and idling the looper runs layout, so the boxes have their real
        // positions before they are compared.
        activity.setContentView(root)
        ShadowLooper.idleMainLooper()

        assertTrue(SystemUtil.isOverlapping(first, crossing))
        assertFalse(SystemUtil.isOverlapping(first, touching))
    }

    @Test
    fun systemDimensionIsLookedUpByName() {
        // The expected size comes from the framework's own lookup, and an unknown name gives 0
        // instead of an error.
        val id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        assertTrue(SystemUtil.getSystemDimension("status_bar_height") > 0)
        assertEquals(Resources.getSystem().getDimensionPixelSize(id), SystemUtil.getSystemDimension("status_bar_height"))
        assertEquals(0, SystemUtil.getSystemDimension("no_such_dimension"))
    }

    @Test
    fun fetchedTimeIsPostedAndAFailedCallPostsNothing() {
        // fetchData returns the task it was given and posts its result on the main looper, hence
        // the idle before currentTimeLiveData is read.
        val time = SystemUtil.fetchData(Tasks.forResult(1_700_000_000_000L))
        ShadowLooper.idleMainLooper()
        assertEquals(1_700_000_000_000L, time.result)
        assertEquals(1_700_000_000_000L, SystemUtil.currentTimeLiveData.value)

        // A failed task leaves the previously posted time in place.
        val failed = SystemUtil.fetchData(Tasks.forException<Long>(IllegalStateException("offline")))
        ShadowLooper.idleMainLooper()
        assertFalse(failed.isSuccessful)
        assertEquals(1_700_000_000_000L, SystemUtil.currentTimeLiveData.value)
    }
}
