/*
 * Runs a started service that raises a low-battery or full-battery alarm, with a sound, a looping
 * vibration and a high-priority notification, and ends it on its own. onCreate registers a battery
 * receiver, reads the do-not-disturb window and builds the PendingIntents and notification
 * builders once. Each onStartCommand works out the sound and vibration flags from the silent-mode
 * setting and the do-not-disturb window, then handles the action it receives: an alarm action
 * builds a fresh MediaPlayer, enters the foreground and schedules stopSelf, while
 * ACTION_STOP_SERVICE stops the service. The alarm also ends when the receiver sees the charger
 * plugged in or removed, and onDestroy releases the player, vibration, notification and receiver.
 */
package me.melmera.batterymaster.service

import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import battery.notification.AlarmErrorListener
import battery.notification.AlarmServiceBase
import battery.notification.StopOnSeekListener
import battery.notification.StopVibrationListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.settings.SystemUtil

import java.io.File
import java.util.Calendar

import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.FullAlarmActivity
import me.melmera.batterymaster.ui.activity.LowAlarmActivity

class AlarmService : AlarmServiceBase() {

    /**
     * Registered in onCreate and unregistered in onDestroy; it stops the service when the plug
     * state no longer fits the alarm that is ringing.
     */
    private val batteryChangeReceiver: BatteryChangeReceiver = BatteryChangeReceiver()

    /**
     * Must be assigned before onCreate runs, because onCreate reads the do-not-disturb times from
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences

    private var mediaPlayer: MediaPlayer? = null
    /**
     * 2 * 60 * 1000 = 120000 ms, the fallback auto-stop delay when no alarm duration is stored; a
     * stored duration of -1 turns auto-stop off.
     */
    private val DEFAULT_DURATION: Int = 2 * 60 * 1000

    /** Vibration pattern where it is vibrating 500 ms, pausing 500 ms, vibrating 500 ms, pausing 500 ms... */
    private val VIBRATION_PATTERN: LongArray =
        longArrayOf(500, 500)

    /**
     * Chosen once in onCreate from the screen and lock state at that moment, and used as both the
     * tap and the full-screen target of the matching notification.
     */
    private lateinit var lowAlarmIntent : PendingIntent
    private lateinit var fullAlarmIntent : PendingIntent

    private lateinit var lowAlarmNotificationBuilder : NotificationCompat.Builder
    private lateinit var fullAlarmNotificationBuilder : NotificationCompat.Builder

    private lateinit var stopSelfIntent: Intent

    private lateinit var intentFilter: IntentFilter

    /**
     * Assigned at the end of onCreate; onDestroy cancels it, which ends the repeating pattern
     * started by vibrate().
     */
    lateinit var vibrator: Vibrator
    private lateinit var powerManager: PowerManager
    private lateinit var audioManager: AudioManager
    /**
     * Filled in only for the full alarm, with the icon, tint, title and level text.
     */
    private lateinit var alarmLayout: RemoteViews

    /**
     * Stays -1 until a full alarm sets it to the full threshold (default 80), which then appears
     * in the layout text.
     */
    private var alarmLevel: Int = -1

    /**
     * Used below as raw pixel padding for the left and right sides of the alarm layout.
     */
    private var notificationMarginStart: Int =
        SystemUtil.getSystemDimension("notification_content_margin_start")

    private var soundEnabled = true
    private var vibrationEnabled = true

    /**
     * Defaults of 22:00 to 7:00, overwritten from preferences in onCreate only, so later edits
     * take effect only once the service is created again.
     */
    private var doNotDisturbFromHour: Int = 22
    private var doNotDisturbFromMinute: Int = 0

    private var doNotDisturbToHour: Int = 7
    private var doNotDisturbToMinute: Int = 0

    /**
     * -1 means no alarm yet, 2 a low alarm and 1 a full alarm; BatteryChangeReceiver reads it to
     * decide whether a plug change should stop the service.
     */
    private var alarmType = -1
    private var lowAlarmRingtoneUri: String? = null
    private var fullAlarmRingtoneUri: String? = null

    override fun onCreate() {
        super.onCreate()
        // When the lookup gives 0, fall back to 16 px so the layout keeps some horizontal padding.
        if (notificationMarginStart == 0)
            notificationMarginStart = 16

        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once;
        // alarmType is still -1 then, so that first delivery stops nothing.
        registerReceiver(batteryChangeReceiver, intentFilter)

        doNotDisturbFromHour = sharedPref.getInt("DO_NOT_DISTURB_FROM_HOUR", 22)
        doNotDisturbFromMinute = sharedPref.getInt("DO_NOT_DISTURB_FROM_MINUTE", 0)
        doNotDisturbToHour = sharedPref.getInt("DO_NOT_DISTURB_TO_HOUR", 7)
        doNotDisturbToMinute = sharedPref.getInt("DO_NOT_DISTURB_TO_MINUTE", 0)

        var calendar: Calendar = Calendar.getInstance()

        // Delivering this intent calls onStartCommand again with ACTION_STOP_SERVICE, which ends
        // in stopSelf.
        stopSelfIntent = Intent(this, AlarmService::class.java)
        stopSelfIntent.setAction("ACTION_STOP_SERVICE")
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_CANCEL_CURRENT alone.
        val stopSelfPendingIntentFlags: Int =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                FLAG_CANCEL_CURRENT
            } else {
                FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE
            }
        val stopSelfPendingIntent: PendingIntent =
            PendingIntent.getService(this, NO_FLAGS, stopSelfIntent, stopSelfPendingIntentFlags)

        val km: KeyguardManager =
            applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        this.powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        this.audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        this.alarmLayout = RemoteViews(this.packageName, R.layout.notification_alarm)

        // Vertical padding is 5 dp converted to pixels, for example 10 px at a density of 2.0.
        alarmLayout.setViewPadding(
            R.id.notification_alarm_wrapper,
            notificationMarginStart,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                resources.displayMetrics
            ).toInt(),
            notificationMarginStart,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                resources.displayMetrics
            ).toInt()
        )

        // When the screen is on and unlocked, a tap sends the stop intent back to this service;
        // otherwise it opens LowAlarmActivity, which the full-screen intent can show over the lock
        // screen.
        lowAlarmIntent =
            if (powerManager.isInteractive && !km.isKeyguardLocked) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PendingIntent.getService(
                        this, 0,
                        stopSelfIntent, 0
                    )
                } else {
                    PendingIntent.getService(
                        this, 0,
                        stopSelfIntent, FLAG_IMMUTABLE
                    )
                }
            } else {
                // if device is locked or screen off
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, LowAlarmActivity::class.java),
                        0
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, LowAlarmActivity::class.java),
                        FLAG_IMMUTABLE
                    )
                }
            }

        // Same choice as for the low alarm, with FullAlarmActivity as the target when the device
        // is locked or the screen is off.
        fullAlarmIntent =
            if (powerManager.isInteractive && !km.isKeyguardLocked) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PendingIntent.getService(
                        this, 0,
                        stopSelfIntent, 0
                    )
                } else {
                    PendingIntent.getService(
                        this, 0,
                        stopSelfIntent, FLAG_IMMUTABLE
                    )
                }
            } else {
                // if device is locked or screen off
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, FullAlarmActivity::class.java),
                        0
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, FullAlarmActivity::class.java),
                        FLAG_IMMUTABLE
                    )
                }
            }

        // Thresholds are read here only for the notification text, so the text shows the
        // configured level (default 20 and 80) and not the live battery level.
        val lowLevel: Int = sharedPref.getInt("KEY_LOW_ALARM_LEVEL", 20)
        val fullLevel: Int = sharedPref.getInt("KEY_FULL_ALARM_LEVEL", 80)

        // High priority, the alarm category and a full-screen intent let the alarm come up as a
        // heads-up or full-screen alert; auto-cancel removes it when tapped.
        lowAlarmNotificationBuilder = NotificationCompat.Builder(this, "battery_alarm_channel").apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setColor(Color.parseColor("#D62639"))
            setContentTitle(resources.getString(R.string.low_battery))
            setContentText("${lowLevel}% ${resources.getString(R.string.of_battery_remaining_tap_to_dismiss)}")
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setFullScreenIntent(lowAlarmIntent, true)
            setContentIntent(lowAlarmIntent)
            setOngoing(false)
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            setSmallIcon(R.drawable.ic_notification_alarm)
        }

        fullAlarmNotificationBuilder = NotificationCompat.Builder(this, "battery_alarm_channel").apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentTitle(resources.getString(R.string.full_battery))
            setContentText("${fullLevel}% ${resources.getString(R.string.of_battery_remaining_tap_to_dismiss)}")
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setFullScreenIntent(fullAlarmIntent, true)
            setContentIntent(fullAlarmIntent)
            setOngoing(false)
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            setSmallIcon(R.drawable.ic_notification_alarm)
            // getColor(int, Theme) was added in API 23, so older versions use the one-argument
            // form.
            setColor(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    resources.getColor(R.color.colorAccent, null)
                else resources.getColor(R.color.colorAccent)
            )
        }

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Keeps the CPU awake while the alarm is set up; the 60 s timeout makes the system release
        // the lock even if nothing else does.
        val wakelock: PowerManager.WakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SimpleAlarmClock:AlertServiceWrapper")
        wakelock.acquire(60 * 1000L)

        // sound and vibration according to the silent mode setting
        when (sharedPref.getString("KEY_SILENT_MODE", "SILENT_MODE_AUTO_SYSTEM")) {
            "SILENT_MODE_SOUND_VIBRATE" -> {
                // The flags are fields, so a silent-mode value that matches no branch keeps what
                // the previous start left, which is true on the first start.
                soundEnabled = true
                vibrationEnabled = true
            }
            "SILENT_MODE_AUTO_SYSTEM" -> {
                // In auto mode the ringer decides: normal allows both, vibrate allows only
                // vibration, silent allows neither; any other ringer value leaves the flags
                // unchanged.
                when (audioManager.ringerMode) {
                    AudioManager.RINGER_MODE_NORMAL -> {
                        soundEnabled = true
                        vibrationEnabled = true
                    }
                    AudioManager.RINGER_MODE_VIBRATE -> {
                        soundEnabled = false
                        vibrationEnabled = true
                    }
                    AudioManager.RINGER_MODE_SILENT -> {
                        soundEnabled = false
                        vibrationEnabled = false
                    }
                }
            }
            "SILENT_MODE_VIBRATE" -> {
                soundEnabled = false
                vibrationEnabled = true
            }
        }

        // In case "Do Not Disturb" mode is enabled
        if (sharedPref.getBoolean("KEY_DO_NOT_DISTURB_ENABLE", true)) {
            // Runs after the silent-mode step and can only clear the flags, so an active window
            // mutes the alarm whatever the silent-mode setting says.
            val currentTime: Calendar = Calendar.getInstance()
            // Times are compared as minutes of the day, so 22:30 is 1350.
            val now = currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE)
            val from = doNotDisturbFromHour * 60 + doNotDisturbFromMinute
            val to = doNotDisturbToHour * 60 + doNotDisturbToMinute

            // The window wraps past midnight. With 22:00 to 7:00, 22:00 through 6:59 are silenced.
            if (from > to) {
                // From time > To time
                if (now >= from ||
                    now < to
                ) {
                    // For example 23:15 gives 1395 >= 1320 and 6:59 gives 419 < 420, so both are
                    // muted, while 7:00 gives 420 and is not.
                    soundEnabled = false
                    vibrationEnabled = false
                }
            } else if (doNotDisturbFromHour == doNotDisturbToHour) {
                // From Hour == to Hour
                if (doNotDisturbFromMinute > doNotDisturbToMinute) {
                    // From Minute > To Minute
                    if (currentTime.get(Calendar.MINUTE) > doNotDisturbFromMinute ||
                        currentTime.get(Calendar.MINUTE) < doNotDisturbToMinute
                    ) {
                        soundEnabled = false
                        vibrationEnabled = false
                    }
                } else {
                    // From minute <= To Minute
                    if (now in from until to) {
                        // Here both times share an hour and from ≤ to, for example 10:10 to 10:50
                        // gives 610 until 650: 10:49 (649) is muted and 10:50 is not. Equal times
                        // give an empty range and mute nothing.
                        soundEnabled = false
                        vibrationEnabled = false
                    }
                }
            } else {
                // From hour < To hour
                if (now in from until to) {
                    // For example 9:00 to 17:30 gives 540 until 1050, so 17:29 (1049) is muted and
                    // 17:30 is not.
                    soundEnabled = false
                    vibrationEnabled = false
                }
            }
        }

        // A null intent skips all alarm setup, and a null action also skips the stop check below.
        if (intent != null) {
            when (intent.action) {
                "LOW_ALARM_ACTION" -> {
                    // Lets the receiver stop this alarm as soon as a charger is plugged in.
                    alarmType = 2

                    // The stored value is either one of the two sentinel strings handled below or
                    // a ringtone URI string.
                    lowAlarmRingtoneUri = sharedPref.getString(
                        "KEY_LOW_ALARM_RINGTONE_URI",
                        "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP"
                    )

                    // The previous player is released before a new one is built, so a repeated
                    // alarm start does not leave the old player holding resources or still
                    // playing.
                    mediaPlayer?.release()
                    mediaPlayer = null
                    // The outer catch also swallows a failure of the fallback setDataSource; the
                    // player can then exist without a source, and its prepare fails quietly later.
                    try {
                        when (lowAlarmRingtoneUri) {
                            "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP" -> {
                                mediaPlayer = MediaPlayer()
                                // The bundled tone is read through an android.resource URI built
                                // by buildRawResourceUri.
                                buildRawResourceUri(R.raw.default_battery_alarm)?.let {
                                    mediaPlayer?.setDataSource(applicationContext, it)
                                }
                            }
                            "KEY_LOW_ALARM_RINGTONE_DEFAULT_CUSTOM" -> {
                                // Uses the system default alarm tone; if setting it throws, the
                                // bundled tone is used instead.
                                try {
                                    mediaPlayer = MediaPlayer().apply {
                                        setDataSource(
                                            applicationContext,
                                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                        )
                                    }
                                } catch (e: Exception) {
                                    // fall back to the ringtone shipped with the app
                                    mediaPlayer = MediaPlayer()
                                    buildRawResourceUri(R.raw.default_battery_alarm)?.let {
                                        mediaPlayer?.setDataSource(applicationContext, it)
                                    }
                                }
                            }
                            else -> {
                                // Any other stored value is parsed as a URI; if it cannot be used
                                // as a data source, the bundled tone is used instead.
                                try {
                                    mediaPlayer = MediaPlayer().apply {
                                        setDataSource(
                                            applicationContext, Uri.parse(
                                                lowAlarmRingtoneUri
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    // fall back to the ringtone shipped with the app
                                    mediaPlayer = MediaPlayer()
                                    buildRawResourceUri(R.raw.default_battery_alarm)?.let {
                                        mediaPlayer?.setDataSource(applicationContext, it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // nothing
                    }

                    // The player is set to loop so the tone repeats until stopSelf; SOUND_VIBRATE
                    // sets media usage, the other two known modes set alarm usage, and an unknown
                    // mode sets no usage.
                    if (mediaPlayer != null) {
                        mediaPlayer!!.apply {
                            setAudioStreamType(AudioManager.STREAM_ALARM)
                            setOnErrorListener(AlarmErrorListener.instance)
                            val audioAttributes: AudioAttributes.Builder =
                                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            when (sharedPref.getString("KEY_SILENT_MODE", "SILENT_MODE_AUTO_SYSTEM")) {
                                "SILENT_MODE_SOUND_VIBRATE" -> {
                                    audioAttributes.setUsage(AudioAttributes.USAGE_MEDIA)
                                }
                                "SILENT_MODE_AUTO_SYSTEM" -> {
                                    audioAttributes.setUsage(AudioAttributes.USAGE_ALARM)
                                }
                                "SILENT_MODE_VIBRATE" -> {
                                    audioAttributes.setUsage(AudioAttributes.USAGE_ALARM)
                                }
                            }
                            setAudioAttributes(audioAttributes.build())
                            isLooping = true
                            setOnSeekCompleteListener(StopVibrationListener(mediaPlayer!!, this@AlarmService))
                        }
                    }

                    // Both alarm types use notification id 2, so a later alarm replaces the
                    // notification of an earlier one.
                    startForeground(
                        2,
                        lowAlarmNotificationBuilder.build()
                    )

                    // Sound plays only when the ringtone is enabled and the flags allow it; either
                    // way a coroutine schedules the auto-stop.
                    if (sharedPref.getBoolean(
                            "KEY_LOW_ALARM_RINGTONE_ENABLE",
                            true
                        ) && soundEnabled
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                // Any failure here, including a player that was never created or
                                // has no source, is swallowed so the auto-stop timer below still
                                // runs.
                                mediaPlayer!!.prepare()
                                mediaPlayer!!.start()
                            } catch (e: Throwable) {
                                // nothing
                            }

                            // A stored -1 means ring until dismissed; otherwise, for example,
                            // 30000 stops the service after 30 s, and the default is 120000 ms.
                            if (sharedPref.getInt("KEY_LOW_ALARM_DURATION", DEFAULT_DURATION) != -1) {
                                delay(
                                    sharedPref.getInt(
                                        "KEY_LOW_ALARM_DURATION",
                                        DEFAULT_DURATION
                                    ).toLong()
                                )
                                stopSelf()
                            }
                        }
                    } else {
                        // Without sound, the timer still ends the service so the vibration and
                        // notification do not run forever.
                        CoroutineScope(Dispatchers.IO).launch {
                            if (sharedPref.getInt("KEY_LOW_ALARM_DURATION", DEFAULT_DURATION) != -1) {
                                delay(
                                    sharedPref.getInt(
                                        "KEY_LOW_ALARM_DURATION",
                                        DEFAULT_DURATION
                                    ).toLong()
                                )
                                stopSelf()
                            }
                        }
                    }

                    // vibrate() repeats until onDestroy cancels the vibrator.
                    if (sharedPref!!.getBoolean(
                            "KEY_LOW_ALARM_VIBRATION_ENABLE",
                            true
                        ) && vibrationEnabled
                    )
                        vibrate()
                }
                "FULL_ALARM_ACTION" -> {
                    // Lets the receiver stop this alarm as soon as the charger is removed.
                    alarmType = 1
                    alarmLevel = sharedPref!!.getInt("KEY_FULL_ALARM_LEVEL", 80)

                    // The icon and header are tinted with colorAccent through the API-specific
                    // getColor overloads.
                    alarmLayout.setImageViewResource(R.id.notification_alarm_icon, R.drawable.ic_notification_full_battery)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmLayout.setInt(
                            R.id.notification_alarm_icon, "setColorFilter",
                            resources.getColor(R.color.colorAccent, null)
                        )
                        alarmLayout.setTextColor(
                            R.id.notification_alarm_header,
                            resources.getColor(R.color.colorAccent, null)
                        )
                    } else {
                        alarmLayout.setInt(
                            R.id.notification_alarm_icon, "setColorFilter",
                            resources.getColor(R.color.colorAccent)
                        )
                        alarmLayout.setTextColor(
                            R.id.notification_alarm_header,
                            resources.getColor(R.color.colorAccent)
                        )
                    }

                    alarmLayout.setTextViewText(
                        R.id.notification_alarm_title,
                        resources.getString(R.string.full_battery)
                    )

                    alarmLayout.setTextViewText(
                        R.id.notification_alarm_content,
                        "${alarmLevel}% ${resources.getString(R.string.of_battery_remaining_tap_to_dismiss)}"
                    )

                    // From here on, the steps follow the low-alarm path, with the full-alarm
                    // preference keys.
                    fullAlarmRingtoneUri = sharedPref!!.getString(
                        "KEY_FULL_ALARM_RINGTONE_URI",
                        "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP"
                    )

                    mediaPlayer?.release()
                    mediaPlayer = null
                    try {
                        when (fullAlarmRingtoneUri) {
                            "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP" -> {
                                mediaPlayer = MediaPlayer()
                                buildRawResourceUri(R.raw.default_battery_alarm)?.let {
                                    mediaPlayer?.setDataSource(applicationContext, it)
                                }
                            }
                            "KEY_FULL_ALARM_RINGTONE_DEFAULT_CUSTOM" -> {
                                try {
                                    mediaPlayer = MediaPlayer().apply {
                                        setDataSource(
                                            this@AlarmService,
                                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                        )
                                    }
                                } catch (e: Exception) {
                                    // fall back to the ringtone shipped with the app
                                    mediaPlayer = MediaPlayer()
                                    buildRawResourceUri(R.raw.default_battery_alarm)?.let {
                                        mediaPlayer?.setDataSource(applicationContext, it)
                                    }
                                }
                            }
                            else -> {
                                try {
                                    mediaPlayer = MediaPlayer().apply {
                                        setDataSource(
                                            this@AlarmService,
                                            Uri.parse(fullAlarmRingtoneUri)
                                        )
                                    }
                                } catch (e: Exception) {
                                    // fall back to the ringtone shipped with the app
                                    mediaPlayer = MediaPlayer()
                                    buildRawResourceUri(R.raw.default_battery_alarm)?.let {
                                        mediaPlayer?.setDataSource(applicationContext, it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // nothing
                    }

                    if (mediaPlayer != null) {
                        mediaPlayer!!.apply {
                            setAudioStreamType(AudioManager.STREAM_ALARM)
                            setOnErrorListener(AlarmErrorListener.instance)
                            val audioAttributes: AudioAttributes.Builder =
                                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            when (sharedPref!!.getString("KEY_SILENT_MODE", "SILENT_MODE_AUTO_SYSTEM")) {
                                "SILENT_MODE_SOUND_VIBRATE" -> {
                                    audioAttributes.setUsage(AudioAttributes.USAGE_MEDIA)
                                }
                                "SILENT_MODE_AUTO_SYSTEM" -> {
                                    audioAttributes.setUsage(AudioAttributes.USAGE_ALARM)
                                }
                                "SILENT_MODE_VIBRATE" -> {
                                    audioAttributes.setUsage(AudioAttributes.USAGE_ALARM)
                                }
                            }
                            setAudioAttributes(audioAttributes.build())
                            isLooping = true
                            setOnSeekCompleteListener(StopOnSeekListener(mediaPlayer!!, this@AlarmService))
                        }
                    }

                    // Shares id 2 with the low alarm, so only one alarm notification is shown at a
                    // time.
                    startForeground(
                        2, fullAlarmNotificationBuilder.build())

                    // Same rule as the low alarm: sound needs the full ringtone setting and
                    // soundEnabled, and the timer is scheduled in both branches.
                    if (sharedPref!!.getBoolean(
                            "KEY_FULL_ALARM_RINGTONE_ENABLE",
                            true
                        ) && soundEnabled
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                mediaPlayer!!.prepare()
                                mediaPlayer!!.start()
                            } catch (e: Throwable) {
                                // nothing
                            }

                            // -1 disables auto-stop; any other value is the delay in ms before
                            // stopSelf.
                            if (sharedPref!!.getInt("KEY_FULL_ALARM_DURATION", DEFAULT_DURATION) != -1) {
                                delay(
                                    sharedPref!!.getInt(
                                        "KEY_FULL_ALARM_DURATION",
                                        DEFAULT_DURATION
                                    ).toLong()
                                )
                                stopSelf()
                            }
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (sharedPref!!.getInt("KEY_FULL_ALARM_DURATION", DEFAULT_DURATION) != -1) {
                                delay(
                                    sharedPref!!.getInt(
                                        "KEY_FULL_ALARM_DURATION",
                                        DEFAULT_DURATION
                                    ).toLong()
                                )
                                stopSelf()
                            }
                        }
                    }

                    // Vibration needs both the full-alarm vibration setting and vibrationEnabled.
                    if (sharedPref!!.getBoolean(
                            "KEY_FULL_ALARM_VIBRATION_ENABLE",
                            true
                        ) && vibrationEnabled
                    )
                        vibrate()
                }
            }
        }

        // Reached when the service branch of a notification intent is tapped; stopSelf then leads
        // to onDestroy, which undoes everything set up above.
        if (intent?.action == "ACTION_STOP_SERVICE") {
            stopSelf()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun buildRawResourceUri(resId: Int): Uri? {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                    File.pathSeparator + File.separator + File.separator + packageName
                    + File.separator + resId
        )
    }

    /**
     * Repeat index 0 loops the whole pattern without end, so the vibration lasts until
     * vibrator.cancel() in onDestroy.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(VIBRATION_PATTERN, 0)
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_PATTERN, 0)
        }
    }

    /**
     * An inner class, so it can read alarmType and call stopSelf on the enclosing service.
     */
    inner class BatteryChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    if (intent != null) {
                        // unplugged while the full battery alarm is ringing
                        if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == 0) {
                            // Only a full alarm stops on unplug, and only a low alarm stops on
                            // plug-in; with alarmType -1, neither happens.
                            if (alarmType == 1)
                                stopSelf()
                        }

                        // plugged in while the low battery alarm is ringing
                        if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) {
                            if (alarmType == 2)
                                stopSelf()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning null means the service cannot be bound; it is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * Passed as the request code of the stop PendingIntent in onCreate.
         */
        private const val NO_FLAGS: Int = 0

        /** Read by the Java media-player listeners, which only touch the class. */
        @JvmField
        val classInit = 0
    }

    /**
     * Stops and releases the player, cancels the repeating vibration, removes the foreground
     * notification and unregisters the receiver that onCreate registered; it relies on onCreate
     * having set vibrator.
     */
    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        vibrator.cancel()
        stopForeground(true)
        unregisterReceiver(batteryChangeReceiver)
        super.onDestroy()
    }
}
