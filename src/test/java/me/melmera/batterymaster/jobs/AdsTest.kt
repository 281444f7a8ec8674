package me.melmera.batterymaster.jobs

import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import app.battery.History
import app.settings.SystemUtil
import app.ui.handler.HistoryFragment
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.await
import me.melmera.batterymaster.jobs.Host.battery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** How many observers wait for the server time: each tab's first-open observer leaves once it requests its ad. */
    private fun waiting() = (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        .get(SystemUtil.currentTimeLiveData) as SafeIterableMap<*, *>).size()

    /** The server's answer to the time call, as the app takes it in. */
    private fun serverTime(time: Long) {
        SystemUtil.fetchData(Tasks.forResult(time))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun noTabRequestsAnAdWhileTheFirstOpenLockHoldsThenHistoryRequestsOneAndStillShowsItsRows() {
        battery(60, 0)
        val service = Host.batteryService()
        val main = Host.launch(service).get()
        // Remote Config as its server would answer: ads on for every tab, after the default first-open lock of 8 h.
        val config = FirebaseRemoteConfig.getInstance()
        val kept = listOf("first_open_app_show_ad_duration", "main_activity_finish_duration", "exit_process_duration", "whitelist")
        config.setDefaultsAsync(kept.associateWith { config.getString(it) } +
            listOf("display_ad_enabled", "monitor_ad_enabled", "saver_mode_ad_enabled", "history_ad_enabled").associateWith { true })
        val history = main.supportFragmentManager.findFragmentByTag("f2") as HistoryFragment
        val firstOpen = app.getSharedPreferences("sharedPrefApp", 0).getLong("FIRST_OPEN_APP_TIMESTAMP", -1)
        val tabs = waiting()

        serverTime(firstOpen + 28_800_000)
        assertEquals(tabs, waiting())
        assertFalse(history.adShown)

        serverTime(firstOpen + 28_800_001)
        // Monitor, Saver mode and History each requested theirs; MainActivity's click-lock observer stays.
        assertEquals(tabs - 3, waiting())
        assertTrue(history.adShown && history.dataLoaded)
        await { history.historyAdapter.differ.currentList.any { it is History } }
        service.destroy()
    }
}
