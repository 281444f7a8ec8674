/*
 * Runs AlarmService under Robolectric with shadowed media players to check when the low alarm
 * rings and vibrates, when it stops itself, and how its alarm screens react. Before each test
 * every created player is collected in players and reports a playable sound, which one test
 * replaces with a sound that cannot load. wallClock sets the hour seen by Calendar by changing the
 * default time zone, and the original zone is restored after each test. The last test reads the
 * full-screen intent of the foreground notification, builds the activity it names and flips the
 * charger state through Host.battery.
 */
package me.melmera.batterymaster.jobs

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.jobs.Host.prefs
import me.melmera.batterymaster.service.AlarmService
import me.melmera.batterymaster.ui.activity.FullAlarmActivity
import me.melmera.batterymaster.ui.activity.LowAlarmActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlarmServiceTest {
    private val zone = TimeZone.getDefault()
    private val players = ArrayList<MediaPlayer>()

    @Before
    fun mediaPlayers() {
        // Every sound reports a 10 s duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * AlarmService reads "now" with Calendar.getInstance(), which follows the real clock, not Robolectric's
     * SystemClock; the wall-clock time is set through the default time zone instead.
     */
    private fun wallClock(hour: Int, minute: Int) {
        val day = TimeUnit.DAYS.toMillis(1)
        // The offset is the target time 30 s into the minute, minus the milliseconds of the
        // current day in UTC. For 12:00 at 20:00 UTC it is 12 h + 30 s - 20 h = -8 h + 30 s, kept
        // as is; for 02:30 it is -17.5 h + 30 s, which the next lines move up by a day to 6.5 h +
        // 30 s.
        var offset = TimeUnit.MINUTES.toMillis(hour * 60L + minute) + 30_000 - Math.floorMod(System.currentTimeMillis(), day)
        // These two steps keep the offset within half a day either side of UTC.
        if (offset > day / 2) offset -= day
        if (offset <= -day / 2) offset += day
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "wall"))
        // Fails at once if the new zone does not give the wanted hour and minute.
        check(Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) == hour && it.get(Calendar.MINUTE) == minute })
    }

    /**
     * Each call builds a fresh service started with the low alarm action.
     */
    private fun lowAlarm() = Robolectric.buildService(AlarmService::class.java,
        Intent(app, AlarmService::class.java).setAction("LOW_ALARM_ACTION")).create().startCommand(0, 1)

    /** Whether the low alarm rings and vibrates at [hour]:[minute]. */
    private fun ringsAndVibratesAt(hour: Int, minute: Int): List<Boolean> {
        wallClock(hour, minute)
        players.clear()
        val alarm = lowAlarm()
        ShadowLooper.idleMainLooper()
        // single() also requires exactly one player to have been created; the service is destroyed
        // after its state is read.
        return listOf(players.single().isPlaying, shadowOf(alarm.get().vibrator).isVibrating).also { alarm.destroy() }
    }

    @Test
    fun doNotDisturbWindowSilencesTheAlarmInsideItIncludingAcrossMidnight() {
        // Default window 22:00-07:00.
        assertEquals(listOf(true, true), ringsAndVibratesAt(12, 0))
        // 02:30 and 22:15 both lie inside the default window, one on each side of midnight.
        assertEquals(listOf(false, false), ringsAndVibratesAt(2, 30))
        assertEquals(listOf(false, false), ringsAndVibratesAt(22, 15))
        // The window becomes 13:00 to 14:30, so 14:10 falls inside and 14:40 outside.
        prefs.edit().putInt("DO_NOT_DISTURB_FROM_HOUR", 13).putInt("DO_NOT_DISTURB_TO_HOUR", 14)
            .putInt("DO_NOT_DISTURB_TO_MINUTE", 30).commit()
        assertEquals(listOf(false, false), ringsAndVibratesAt(14, 10))
        assertEquals(listOf(true, true), ringsAndVibratesAt(14, 40))
        // With do-not-disturb off, a time inside the window rings again.
        prefs.edit().putBoolean("KEY_DO_NOT_DISTURB_ENABLE", false).commit()
        assertEquals(listOf(true, true), ringsAndVibratesAt(14, 10))
    }

    @Test
    fun ringingAlarmWithoutADurationStopsAfterTwoMinutes() {
        // Do-not-disturb is turned off so the result does not depend on the hour the test runs at.
        prefs.edit().putBoolean("KEY_DO_NOT_DISTURB_ENABLE", false).commit()
        val alarm = lowAlarm()
        // At 119 999 ms the sound still plays and the service is running; one more millisecond,
        // 120 000 in all, makes it stop itself.
        ShadowLooper.idleMainLooper(119_999, TimeUnit.MILLISECONDS)
        assertTrue(players.single().isPlaying)
        assertFalse(shadowOf(alarm.get()).isStoppedBySelf)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertTrue(shadowOf(alarm.get()).isStoppedBySelf)
        alarm.destroy()
    }

    @Test
    fun alarmWhoseSoundCannotPlayStillStopsAfterTwoMinutes() {
        prefs.edit().putBoolean("KEY_DO_NOT_DISTURB_ENABLE", false).commit()
        // No sound loads, and the player then refuses prepare() as a real one does.
        ShadowMediaPlayer.setMediaInfoProvider { null }
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        val alarm = lowAlarm()
        // The full 120 000 ms are run at once to show the stop comes even though no sound ever
        // started.
        ShadowLooper.idleMainLooper(120_000, TimeUnit.MILLISECONDS)
        assertTrue(shadowOf(alarm.get()).isStoppedBySelf)
        alarm.destroy()
    }

    @Test
    fun alarmScreenClosesOnTheChargerChangeAndItsDismissStopsTheAlarm() {
        // The low alarm is checked while unplugged (0) and the full alarm while plugged (1); 1 -
        // plugged flips the charger state.
        for ((action, screen, plugged) in listOf(Triple("LOW_ALARM_ACTION", LowAlarmActivity::class.java, 0),
                                                 Triple("FULL_ALARM_ACTION", FullAlarmActivity::class.java, 1))) {
            battery(50, plugged)
            // On a locked device the alarm's notification opens its screen.
            shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
            val alarm = Robolectric.buildService(AlarmService::class.java, Intent(app, AlarmService::class.java).setAction(action)).create().startCommand(0, 1)
            // The saved intent inside the notification's full-screen PendingIntent names the
            // screen the alarm opens.
            val open = shadowOf(shadowOf(alarm.get()).lastForegroundNotification.fullScreenIntent).savedIntent
            assertEquals(screen.name, open.component!!.className)
            @Suppress("UNCHECKED_CAST")
            fun show() = Robolectric.buildActivity(screen as Class<Activity>, open).setup().get()

            val shown = show()
            assertFalse(shown.isFinishing)
            // Flipping the charger state finishes the shown screen.
            battery(50, 1 - plugged)
            assertTrue(shown.isFinishing)

            // The original charger state is restored before a second screen is opened, so it stays
            // open until the dismiss click.
            battery(50, plugged)
            val other = show()
            other.findViewById<View>(R.id.btn_dismiss)!!.performClick()
            // Dismiss stops AlarmService and finishes the screen.
            assertEquals(AlarmService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            assertTrue(other.isFinishing)
            alarm.destroy()
        }
    }
}
