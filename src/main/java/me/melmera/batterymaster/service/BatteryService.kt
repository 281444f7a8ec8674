/*
 * Tracks battery state for the app in one mutable Battery object held in batteryLiveData, and
 * keeps a foreground notification, alarms and stored history in step with it. System broadcasts
 * reach batteryReceiver, and main-thread coroutine loops poll the current while the screen is on
 * or off. Both write into that same object and post it, and the BatteryUpdateObserver attached on
 * first start reacts to each post. Bound clients talk to ServiceHandler through a Messenger: they
 * register a reply Messenger, ask for readings, write settings or send commands. onCreate must run
 * before onStartCommand, because the receiver, managers and repository it sets up are used by
 * everything else.
 */
package me.melmera.batterymaster.service

import android.os.Bundle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.battery.Battery
import app.battery.History
import app.battery.Whitelist
import app.repository.MainRepository
import kotlinx.coroutines.delay
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import app.settings.DrawableRenderer
import app.settings.DurationFormatter
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import me.melmera.batterymaster.R
import me.melmera.batterymaster.data.db.AppDatabase
import me.melmera.batterymaster.ui.activity.LowAlarmActivity
import me.melmera.batterymaster.ui.activity.SplashScreenActivity
import battery.notification.BatteryRestoreObserver
import battery.notification.BatteryServiceBase
import battery.notification.BatteryStateObserver
import battery.notification.BatteryUpdateObserver
import battery.notification.initCalRemainingTimes

class BatteryService : BatteryServiceBase() {
    /**
     * Exposes the same MutableLiveData as batteryLiveData, so it must not be read before onCreate
     * has assigned that field.
     */
    val battery: MutableLiveData<Battery?> get() = batteryLiveData
    /**
     * Builds a Whitelist row from the bundle and inserts it. packageName falls back to an empty
     * string when the key is absent, and name may be null. ServiceHandler calls this on an IO
     * coroutine for KEY_INSERT_WHITELIST.
     */
    suspend fun AddWhitelistCoroutine(bundle: Bundle) {
        val packageName = bundle.getString("KEY_WHITELIST_PACKAGE_NAME", "")
        val name = bundle.getString("KEY_WHITELIST_NAME")
        val isAdded = bundle.getBoolean("KEY_WHITELIST_IS_ADDED")
        val whitelist = Whitelist(packageName,name,isAdded)
        mainRepository.whitelistDao.insert(whitelist)
    }

    /**
     * Builds the row from the same bundle keys as the insert, but forces isAdded to false, and
     * hands it to the DAO's delete. ServiceHandler calls it for KEY_DELETE_WHITELIST.
     */
    suspend fun RemoveWhitelistCoroutine(bundle: Bundle) {
        val packageName = bundle.getString("KEY_WHITELIST_PACKAGE_NAME", "")
        val name = bundle.getString("KEY_WHITELIST_NAME")
        val isAdded = false
        val whitelist = Whitelist(packageName,name,isAdded)
        mainRepository.whitelistDao.delete(whitelist)
    }

    /**
     * Same row construction as the insert, passed to the DAO's update, for KEY_UPDATE_WHITELIST.
     */
    suspend fun UpdateWhitelistCoroutine(bundle: Bundle) {
        val packageName = bundle.getString("KEY_WHITELIST_PACKAGE_NAME", "")
        val name = bundle.getString("KEY_WHITELIST_NAME")
        val isAdded = bundle.getBoolean("KEY_WHITELIST_IS_ADDED")
        val whitelist = Whitelist(packageName,name,isAdded)
        mainRepository.whitelistDao.update(whitelist)
    }

    suspend fun LoadWhitelistCoroutine() {
        mainRepository.whitelistDao.observeAll()
    }

    // Records the latest history entry once (if battery data is known), then stops the service after 3 seconds.
    suspend fun StopAfterDelayCoroutine() {
        // LiveData.observe must be called on the main thread, so this coroutine has to run on a
        // main dispatcher. With no battery value, nothing is recorded and only the delayed stop
        // remains.
        if (battery.value != null) {
            val historyLiveData = mainRepository.getLastHistory()

            historyLiveData.observe(this, BatteryInfoObserver(historyLiveData, this))

        }
        // stopSelf runs 3000 ms later whether or not the observer has been called by then.
        delay(3000)
        stopSelf()
    }

    /**
     * One-shot observer. It removes itself on its first delivery, so later changes to the last
     * history row do not close it a second time. A non-null entry gets its screen time closed at
     * the current time through updateScreenTime.
     */
    class BatteryInfoObserver(private val liveData: LiveData<History?>,private val service: BatteryService) :
        Observer<History?> {

        override fun onChanged(history: History?) {
            liveData.removeObserver(this)

            history?.let {
                val endTime = System.currentTimeMillis()
                service.updateScreenTime(it, endTime)
            }
        }
    }

    /**
     * Same one-shot behaviour as BatteryInfoObserver, for a LiveData typed with a non-null
     * History.
     */
    class SingleBatteryInfoObserver(private val liveData: LiveData<History>, private val service: BatteryService) :
        Observer<History> {

        override fun onChanged(history: History?) {
            liveData.removeObserver(this)

            history?.let {
                val endTime = System.currentTimeMillis()
                service.updateScreenTime(it, endTime)
            }
        }
    }
    lateinit var notification: NotificationCompat.Builder
    /**
     * Registered in onCreate for battery-changed, screen-on, screen-off and shutdown broadcasts.
     * It runs on the main thread, the same thread as pollingScope and ServiceHandler, so those
     * three never touch the Battery object at the same moment.
     */
    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing action is ignored.
            val action = intent?.action ?: return

            when (action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // Updates the Battery object already in the LiveData in place rather than
                    // making a new one. If the value is null, only the plug-state and
                    // remaining-time steps below still run.
                    val currentBattery = batteryLiveData.value
                    currentBattery?.let { battery ->
                        battery.level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                        battery.current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)

                        // Converts microamperes to milliamperes by integer division: -450000
                        // becomes -450.
                        if (sharedPref.getString("KEY_CURRENT_UNIT", "") == "CURRENT_UNIT_MICROAMPE") {
                            battery.current /= 1000
                        }

                        // 0 means running on battery. -1 is stored when the extra is absent.
                        battery.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

                        // Forces the sign to match the plug state and halves the value with
                        // integer division. Unplugged with 801 gives -400. Plugged with -600 (the
                        // next check) gives 300.
                        if (battery.plugged == 0 && battery.current > 0) {
                            battery.current = -abs(battery.current / 2)
                        }

                        if (battery.plugged != 0 && battery.current < 0) {
                            battery.current = abs(battery.current / 2)
                        }

                        // Temperature comes in tenths of a degree Celsius, which is why the alert
                        // code below divides by 10. Both readings keep their previous value when
                        // the extra is missing.
                        battery.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, battery.temperature)
                        battery.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, battery.voltage)
                        // The charge counter is reported in microampere-hours, so dividing by 1000
                        // gives mAh: 3200000 becomes 3200. updateRemainingTimes and
                        // updateNotificationText divide this figure by an average current.
                        battery.chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000
                        // Unlike current, the average current is stored without the unit
                        // conversion.
                        battery.avgCurrent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
                        battery.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
                        battery.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                        battery.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

                        // postValue is used because this object is also mutated and posted from the
                        // sampling coroutines.
                        batteryLiveData.postValue(battery)



                        //Alarm and Alert
                        val batteryLevel = battery.level
                        // Alarms and the low-level snapshot run only when the level changes, so
                        // repeated broadcasts at the same level do nothing here. lastBatteryLevel
                        // starts at -1, so the first broadcast always counts as a change.
                        if (batteryLevel != lastBatteryLevel) {
                            lastBatteryLevel = batteryLevel
                            // At 15% or below, every level change saves a snapshot that includes
                            // the screen-on time so far. For example, a screen turned on 90000 ms
                            // ago stores 90000.
                            if (batteryLevel <= 15) {
                                val duration2 = if (screenOnStartTime != -1L) {
                                    (System.currentTimeMillis() - screenOnStartTime).toInt()
                                } else
                                    0
                                val currentTime2 = System.currentTimeMillis()
                                val batteryValue = batteryLiveData.value
                                if (batteryValue != null) {
                                    saveShutdownState(currentTime2, batteryValue, duration2)
                                }
                            }

                            // One Intent is built per level change and reused for both alarms. If
                            // both conditions held, the full alarm's action would overwrite the
                            // low alarm's action.
                            alarmIntent = Intent(this@BatteryService, AlarmService::class.java)
                            if (sharedPref.getBoolean("KEY_LOW_ALARM_ENABLE", false)) {
                                // Fires only when the level equals the configured low level
                                // exactly (default 20) and the device is not charging. A drop from
                                // 21 to 20 triggers it. A jump from 21 straight to 19 does not.
                                if ((battery.plugged == 0 || battery.plugged == -1) && battery.level == sharedPref.getInt("KEY_LOW_ALARM_LEVEL", 20)) {
                                    alarmIntent.action = "LOW_ALARM_ACTION"
                                    try {
                                        // Android O and later need startForegroundService for a
                                        // service started from the background. Any exception is
                                        // swallowed so the rest of the broadcast is still handled.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            startForegroundService(alarmIntent)
                                        } else {
                                            startService(alarmIntent)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }

                            if (sharedPref.getBoolean("KEY_FULL_ALARM_ENABLE", false)) {
                                // Fires when plugged is anything but 0, which includes -1, and the
                                // level equals the configured full level (default 80) exactly.
                                if ((battery.plugged != 0 || battery.plugged == -1) && battery.level == sharedPref.getInt("KEY_FULL_ALARM_LEVEL", 80)) {
                                    alarmIntent.action = "FULL_ALARM_ACTION"
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            startForegroundService(alarmIntent)
                                        } else {
                                            startService(alarmIntent)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                        val temperature = battery.temperature
                        // The alert is on by default. It fires at 400 tenths (40.0 °C) or above,
                        // but only while isOverheatingAlerted is clear, so one alert is shown per
                        // hot spell.
                        if (sharedPref.getBoolean(
                                "KEY_OVERHEATING_ALERT",
                                true
                            ) && temperature != lastTemperature && temperature >= 400 && !isOverheatingAlerted
                        ) {
                            lastTemperature = temperature
                            isOverheatingAlerted = true
                            var temperatureValue = ""
                            val temperatureUnit =
                                sharedPref.getString("KEY_TEMPERATURE", "TEMPERATURE_C")
                            // For example, 415 is shown as 41.5 °C, or as 41.5 × 1.8 + 32 = 106.7
                            // °F. Any other unit leaves the text empty, and the title then ends in
                            // " - ".
                            if (temperatureUnit == "TEMPERATURE_C") {
                                temperatureValue =
                                    numberFormat.format(temperature / 10.0f).toString() + " °C"
                            } else if (temperatureUnit == "TEMPERATURE_F") {
                                temperatureValue =
                                    numberFormat.format(temperature / 10.0f * 1.8 + 32)
                                        .toString() + " °F"
                            }

                            val intent = Intent()
                            // FLAG_IMMUTABLE only exists from API 23, hence the version gate. The
                            // intent is empty, so tapping the alert opens no specific screen of
                            // this app.
                            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PendingIntent.getActivity(
                                    this@BatteryService, 0, intent, PendingIntent.FLAG_IMMUTABLE
                                )
                            } else
                                PendingIntent.getActivity(
                                    this@BatteryService, 0, intent, 0
                                )


                            val bigTextStyle = NotificationCompat.BigTextStyle()
                            bigTextStyle.bigText(resources.getString(R.string.this_may_reduce_the_lifetime))

                            // The builder is rebuilt for each alert, on the battery_alert_channel
                            // that onStartCommand creates on O and later.
                            this@BatteryService.overheatingAlertNotificationBuilder =
                                NotificationCompat.Builder(this@BatteryService, "battery_alert_channel")
                            this@BatteryService.overheatingAlertNotificationBuilder.setAutoCancel(true)
                            this@BatteryService.overheatingAlertNotificationBuilder.priority =
                                NotificationCompat.PRIORITY_HIGH
                            this@BatteryService.overheatingAlertNotificationBuilder.setContentTitle(
                                resources.getString(R.string.battery_overheating) + " - " + temperatureValue
                            )
                            this@BatteryService.overheatingAlertNotificationBuilder.setContentText(
                                resources.getString(R.string.this_may_reduce_the_lifetime)
                            )
                            this@BatteryService.overheatingAlertNotificationBuilder.color =
                                Color.parseColor("#D62639")
                            this@BatteryService.overheatingAlertNotificationBuilder.setStyle(
                                bigTextStyle
                            )
                            this@BatteryService.overheatingAlertNotificationBuilder.setContentIntent(
                                pendingIntent
                            )
                            this@BatteryService.overheatingAlertNotificationBuilder.setDefaults(
                                Notification.DEFAULT_ALL
                            )
                            this@BatteryService.overheatingAlertNotificationBuilder.setSmallIcon(
                                R.drawable.ic_notification_overheating
                            )
                            // The icon is tinted with the same red as the notification colour and
                            // rendered to a bitmap at scale 1.0 for the large icon.
                            val drawable =
                                resources.getDrawable(R.drawable.ic_hot, null)
                            if (drawable != null) {
                                drawable.setTint(Color.parseColor("#D62639"))
                                this@BatteryService.overheatingAlertNotificationBuilder.setLargeIcon(
                                    DrawableRenderer.createIconBitmap(drawable, 1.0f)
                                )
                            }

                            try {
                                // Id 10 differs from the foreground notification's id 1, so the
                                // alert never replaces the ongoing notification. A later alert
                                // replaces the previous one.
                                notificationManager.notify(
                                    10,
                                    this@BatteryService.overheatingAlertNotificationBuilder.build()
                                )
                            } catch (e: java.lang.Exception) {
                            }
                        }


                        // Hysteresis: the latch clears only at 380 (38.0 °C) or below. Readings
                        // from 381 to 399 change nothing. So 410 alerts, 390 stays quiet, 375
                        // re-arms, and a later 400 alerts again.
                        if (temperature != lastTemperature && temperature <= 380 && isOverheatingAlerted) {
                            lastTemperature = temperature
                            isOverheatingAlerted = false
                        }
                    }

                    // Compares the plug state with the one last stored. onCreate stores -1, so the
                    // first broadcast after start counts as a change unless its plugged value is
                    // also -1.
                    val battery = batteryLiveData.value
                    if (battery != null) {
                        if (shutdownSharedPref.getInt("KEY_LAST_PLUGGED_STATE", -1) != battery.plugged) {

                            lastPluggedTime = System.currentTimeMillis()
                            // If the screen is on and no screen-on period is being timed, timing
                            // starts from the moment the plug state changed.
                            if (powerManager.isInteractive && screenOnStartTime == -1L) {
                                screenOnStartTime = lastPluggedTime
                            }

                            // That first run is the service's start, its only history restore: the
                            // open record is closed from the shutdown snapshot when one was saved,
                            // and one new record is opened.
                            val atStart = shutdownSharedPref.getInt("KEY_LAST_PLUGGED_STATE", -1) == -1
                            // Stores the new state before observing, so a second broadcast in the
                            // same state skips this block. apply updates the in-memory value at
                            // once, even though the disk write happens later.
                            shutdownSharedPref.edit().putInt("KEY_LAST_PLUGGED_STATE", battery.plugged).apply()
                            val args: LiveData<History?> = mainRepository.getLastHistory()
                            // The observer gets the change time, the live Battery object and the
                            // start flag. It is attached with the service as lifecycle owner, so
                            // it stops receiving once the service is destroyed.
                            args.observe(this@BatteryService, BatteryRestoreObserver(args, lastPluggedTime, battery, this@BatteryService).also { it.atStart = atStart })
                        }
                    }

                    // Runs for every battery broadcast. It does nothing if the LiveData holds no
                    // Battery.
                    updateRemainingTimes()

                }

                Intent.ACTION_SCREEN_ON -> {
                    // Starts a new screen-on period. updateScreenTime later adds the time since
                    // this point to the history entry.
                    screenOnStartTime = System.currentTimeMillis()

                    // Both polling loops restart on each screen-on unless the current unit is
                    // marked unknown. Each loop cancels its previous job first, so at most one of
                    // each runs.
                    if (sharedPref.getString("KEY_CURRENT_UNIT", "") != "CURRENT_UNIT_UNKNOWN") {
                        updateRealtimeCurrent()
                        onScreenConsumeUpdate()
                    }


                    // Saves a snapshot with zero screen-on duration whenever the screen turns on.
                    val battery = batteryLiveData.value ?: return

                    battery.let {
                        val duration = 0
                        val currentTime = System.currentTimeMillis()
                        saveShutdownState(currentTime, battery, duration)
                    }
                }

                Intent.ACTION_SCREEN_OFF -> {

                    // Saves the same zero-duration snapshot when the screen turns off.
                    val currentTime = System.currentTimeMillis()

                    batteryLiveData.value?.let { battery ->
                        val duration = 0
                        saveShutdownState(currentTime, battery, duration)

                    }

                    if (batteryLiveData.value != null) {
                        // One-shot observer on the last history entry. It adds the screen-on time
                        // up to now, and because the screen is no longer interactive,
                        // updateScreenTime then sets screenOnStartTime to -1.
                        val args4 = mainRepository.getLastHistory()
                        args4.observe(this@BatteryService, object : Observer<History?> {
                            override fun onChanged(history: History?) {
                                args4.removeObserver(this)
                                if (history != null) {
                                    updateScreenTime(history, System.currentTimeMillis())
                                }
                            }
                        })
                    }

                    if (sharedPref.getString("KEY_CURRENT_UNIT", "") != "CURRENT_UNIT_UNKNOWN") {
                        // Samples the current while the screen stays off
                        var offScreenUpdateCount = 0
                        // The loop ends once the screen is interactive again. The first pass only
                        // counts, so the first sample is taken 3 minutes after screen-off and then
                        // every 3 minutes.
                        offScreenJob?.cancel()
                        offScreenJob = pollingScope.launch {
                            while (!powerManager.isInteractive) {
                                if (offScreenUpdateCount > 0) {
                                    batteryLiveData.value?.let {
                                        it.current = batteryManager
                                            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                                        if (sharedPref.getString("KEY_CURRENT_UNIT", "") == "CURRENT_UNIT_MICROAMPE") {
                                            it.current = it.current / 1000
                                        }
                                        try {
                                            // Fixed-length rolling window: the oldest reading is
                                            // dropped and the newest appended. On an empty list,
                                            // removeAt throws, the catch skips both the append and
                                            // the post, and the list stays empty.
                                            it.currentOffScreenList.removeAt(0)
                                            it.currentOffScreenList.add(it.current)

                                            batteryLiveData.postValue(it)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                offScreenUpdateCount++
                                delay(TimeUnit.MINUTES.toMillis(3L))
                            }
                        }
                    }
                }

                Intent.ACTION_SHUTDOWN -> {
                    val currentTime = System.currentTimeMillis()

                    // Nothing is saved if no Battery is known yet.
                    val battery = batteryLiveData.value ?: return

                    battery.let {
                        // On shutdown, the snapshot carries the screen-on time since
                        // screenOnStartTime. It is 0 when no period is being timed.
                        val duration = if (screenOnStartTime != -1L) {
                            (currentTime - screenOnStartTime).toInt()
                        } else
                            0
                        saveShutdownState(currentTime, battery, duration)
                    }
                }
            }
        }
    }


    @SuppressLint("ApplySharedPref")
    fun saveShutdownState(currentTime: Long, battery: Battery, duration: Int) {
        val editor = shutdownSharedPref.edit()
        editor.putLong("KEY_LAST_USE_TIME", currentTime)
        editor.putInt("KEY_LAST_BATTERY_LEVEL", battery.level)
        editor.putInt("KEY_LAST_BATTERY_CHARGE_COUNTER", battery.chargeCounter)
        editor.putInt("KEY_LAST_ON_SCREEN_TIME_DURATION", duration)
        editor.commit()
    }

    /**
     * The one Battery instance put into the LiveData by onCreate. The receiver, the loops and the
     * handler mutate this object and post it again.
     */
    lateinit var initialBattery: Battery
    lateinit var intentFilter: IntentFilter
    lateinit var batteryManager: BatteryManager
    lateinit var powerManager: PowerManager
    lateinit var notificationManager: NotificationManager
    lateinit var alarmIntent: Intent
    @JvmField
    var notificationText: String = ""
    @JvmField
    var accentColor = DurationFormatter.getColorByName("system_notification_accent_color")

    lateinit var batteryLiveData: MutableLiveData<Battery?>
    lateinit var sharedPref: SharedPreferences
    lateinit var appDatabase: AppDatabase
    lateinit var mainRepository: MainRepository

    /**
     * Reply Messengers of bound clients, added on what 1 and removed on what 2 or when sending to
     * them throws RemoteException.
     */
    var clients: ArrayList<Messenger> = ArrayList()
    /**
     * Its handler runs on the main looper. onBind returns its binder.
     */
    val messenger = Messenger(ServiceHandler())
    lateinit var lastMessage: Message

    /**
     * Set by onStartCommand: true when the high-priority builder was used for startForeground,
     * false when the low-priority one was. The service is in the foreground either way.
     */
    @JvmField
    var isForeground = false

    lateinit var collapsedLayout: RemoteViews

    /**
     * Time of the last plug-state change that batteryReceiver saw. It is passed to
     * BatteryRestoreObserver.
     */
    var lastPluggedTime = 0L

    lateinit var bundle: Bundle

    lateinit var customSoundUri: Uri
    lateinit var pendingIntent: PendingIntent

    /**
     * -1 means no level, and no temperature below, has been seen yet, so the first real reading
     * always differs.
     */
    var lastBatteryLevel = -1
    var lastTemperature = -1
    var isOverheatingAlerted = false

    /**
     * Runs the three polling loops on the main thread. SupervisorJob keeps one loop's failure from
     * cancelling the others, and onDestroy cancels the whole scope.
     */
    private val pollingScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var realtimeCurrentJob: Job? = null
    private var onScreenConsumeJob: Job? = null
    /**
     * Each job field holds the running loop of its kind, so a restart can cancel the old one
     * first.
     */
    private var offScreenJob: Job? = null


    override fun onCreate() {
        super.onCreate()

        // The LiveData and the Battery are created before the receiver is registered at the end of
        // onCreate. Registering earlier could deliver a broadcast to uninitialized fields.
        batteryLiveData = MutableLiveData<Battery?>()
        initialBattery = Battery()

        shutdownSharedPref = applicationContext.getSharedPreferences("SHUTDOWN_SHARED_PREF", 0)
        // Resetting the stored plug state to -1 makes the first battery broadcast of this run take
        // the restore path with atStart set.
        shutdownSharedPref.edit().putInt("KEY_LAST_PLUGGED_STATE", -1).apply()

        // If the dimension lookup returned 0, falls back to 8 dp converted to pixels. At a density
        // of 2.75 that gives 22 px.
        if (notificationContentMarginStart == 0)
            notificationContentMarginStart =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.displayMetrics)
                    .toInt()

        // Tapping the ongoing notification opens SplashScreenActivity. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this, 0, Intent(
                    this,
                    SplashScreenActivity::class.java
                ), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        } else {
            PendingIntent.getActivity(
                this, 0, Intent(
                    this,
                    SplashScreenActivity::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        //Initialize the notification builders
        highPriorityNotificationBuilder =
            NotificationCompat.Builder(this, "high_priority_battery_channel")
        highPriorityNotificationBuilder.setSilent(true)
        highPriorityNotificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        highPriorityNotificationBuilder.setContentTitle(
            getString(R.string.measuring) + "..."
        )
        highPriorityNotificationBuilder.setAutoCancel(false)
        highPriorityNotificationBuilder.setOngoing(true)
        highPriorityNotificationBuilder.setSmallIcon(R.drawable.ic_notification_eco)
        highPriorityNotificationBuilder.setContentIntent(pendingIntent)

        highPriorityNotificationBuilder.setShowWhen(false)


        lowPriorityNotificationBuilder = NotificationCompat.Builder(this, "low_priority_battery_channel")
        lowPriorityNotificationBuilder.setSilent(true)
        lowPriorityNotificationBuilder.priority = NotificationCompat.PRIORITY_LOW
        lowPriorityNotificationBuilder.setContentTitle(
            getString(R.string.measuring) + "..."
        )
        lowPriorityNotificationBuilder.setAutoCancel(false)
        lowPriorityNotificationBuilder.setOngoing(true)
        lowPriorityNotificationBuilder.setSmallIcon(R.drawable.ic_notification_eco)
        lowPriorityNotificationBuilder.setContentIntent(pendingIntent)

        lowPriorityNotificationBuilder.setShowWhen(false)

        bundle = Bundle()

        // Resource URI of the app's battery_notify sound. It is set as the sound of both battery
        // channels.
        customSoundUri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/" + R.raw.battery_notify
        )

        collapsedLayout = RemoteViews(packageName, R.layout.notification_small)


        val intent = Intent(this, LowAlarmActivity::class.java)
        val pendingAlarmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else
            PendingIntent.getActivity(this, 0, intent, 0)

        val alarmNotification = Notification()
        alarmNotification.`when` = System.currentTimeMillis()
        alarmNotification.audioStreamType = -1
        alarmNotification.flags = alarmNotification.flags or 0x00000080
        alarmNotification.flags = alarmNotification.flags and Notification.FLAG_ONGOING_EVENT.inv()
        alarmNotification.flags = alarmNotification.flags or Notification.FLAG_AUTO_CANCEL
        alarmNotification.defaults = Notification.DEFAULT_LIGHTS
        alarmNotification.flags = alarmNotification.flags or Notification.FLAG_SHOW_LIGHTS
        alarmNotification.icon = R.drawable.ma0


        // The repository wraps the history and whitelist DAOs. All history and whitelist
        // operations in this service go through it.
        val historyDao2 = appDatabase.historyDao()
        val whitelistDao = appDatabase.whitelistDao()
        this.mainRepository = MainRepository(historyDao2, whitelistDao)

        batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // setValue is synchronous on the main thread, so the receiver finds a non-null Battery
        // from its first broadcast.
        batteryLiveData.value = initialBattery

        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SHUTDOWN)

        registerReceiver(batteryReceiver, intentFilter)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Setup below runs once per service instance. Later start commands only return
        // START_STICKY.
        super.onStartCommand(intent, flags, startId)

        if (isFirstStart) {
            val language = sharedPref.getString("KEY_LANGUAGE", "LANGUAGE_SYSTEM")
            var localeStringCode = "en"

            // The system choice uses the device's first configured locale. Any value not listed
            // keeps "en".
            when (language) {
                "LANGUAGE_SYSTEM" -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        localeStringCode = resources.configuration.locales[0].language
                    } else {
                        localeStringCode = resources.configuration.locale.language
                    }
                }
                "LANGUAGE_ENGLISH" -> localeStringCode = Locale("en").language
                "LANGUAGE_RUSSIAN" -> localeStringCode = Locale("ru").language
                "LANGUAGE_KOREAN" -> localeStringCode = Locale("ko").language
                "LANGUAGE_PERSIAN" -> localeStringCode = Locale("fa").language
                "LANGUAGE_HINDI" -> localeStringCode = Locale("hi").language
                "LANGUAGE_ROMANIA" -> localeStringCode = Locale("ro").language
                "LANGUAGE_FRENCH" -> localeStringCode = Locale("fr").language
                "LANGUAGE_TURKISH" -> localeStringCode = Locale("tr").language
                "LANGUAGE_ARABIC" -> localeStringCode = Locale("ar").language
                "LANGUAGE_INDONESIAN" -> localeStringCode = Locale("in").language
                "LANGUAGE_THAI" -> localeStringCode = Locale("th").language
                "LANGUAGE_VIETNAMESE" -> localeStringCode = Locale("vi").language
                "LANGUAGE_SERBIAN" -> localeStringCode = Locale("sr").language
                "LANGUAGE_PORTUGUESE" -> localeStringCode = Locale("pt").language
                "LANGUAGE_SPANISH" -> localeStringCode = Locale("es").language
            }


            // numberFormat formats the temperature in the overheating alert. setAppLocale changes
            // the strings the service loads from resources.
            numberFormat = NumberFormat.getInstance(Locale(localeStringCode))
            setAppLocale(localeStringCode)

            // If the screen is already on at start, a screen-on period begins now, because no
            // SCREEN_ON broadcast will arrive for it.
            if (powerManager.isInteractive) {
                screenOnStartTime = System.currentTimeMillis()
            }

            // Starts both on-screen loops. onScreenConsumeUpdate also computes the notification
            // text once.
            onScreenConsumeUpdate()
            updateRealtimeCurrent()
            val battery2 = batteryLiveData.value
            battery2?.let { battery ->
                var powerProfile: Any? = null
                // Reads the design capacity from the platform's PowerProfile by reflection. If
                // construction fails, powerProfile stays null, the invoke below throws, and
                // designCapacity stays 0.0, so 0 is stored.
                try {
                    powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                        .getConstructor(Context::class.java)
                        .newInstance(this@BatteryService)
                } catch (e: java.lang.Exception) {
                }

                var designCapacity = 0.0
                try {
                    designCapacity = Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String::class.java)
                        .invoke(powerProfile, "battery.capacity") as Double
                } catch (e: java.lang.Exception) {
                }
                battery.designCapacity = designCapacity.toInt()
                batteryLiveData.postValue(battery)
            }

            // initCalRemainingTimes runs on an IO thread, outside pollingScope, so onDestroy does
            // not cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                initCalRemainingTimes()
            }


            //Setup notification channels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelAudioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

                val channelHigh = NotificationChannel(
                    "high_priority_battery_channel",
                    "HighPriorityBattery",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channelHigh.setShowBadge(false)
                channelHigh.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                channelHigh.enableLights(false)
                channelHigh.enableVibration(false)
                channelHigh.setBypassDnd(true)
                channelHigh.setSound(customSoundUri, channelAudioAttributes)

                notificationManager.createNotificationChannel(channelHigh)


                val channelAudioAttributes2 = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

                val lowChannel = NotificationChannel(
                    "low_priority_battery_channel",
                    "LowPriorityBattery",
                    NotificationManager.IMPORTANCE_LOW
                )
                lowChannel.setShowBadge(false)
                lowChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                lowChannel.enableLights(false)
                lowChannel.enableVibration(false)
                lowChannel.setBypassDnd(true)
                lowChannel.setSound(customSoundUri, channelAudioAttributes2)

                notificationManager.createNotificationChannel(lowChannel)


                // An alarm channel with its sound turned off.
                val channel = NotificationChannel(
                    "battery_alarm_channel",
                    "BatteryAlarm",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)

                val channel3 = NotificationChannel(
                    "battery_alert_channel",
                    "BatteryAlert",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel3.setShowBadge(false)
                notificationManager.createNotificationChannel(channel3)


            }

            // High priority is off by default, so without the setting the low-priority builder is
            // used.
            val notificationPriority = sharedPref.getBoolean(
                "KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE",
                false
            )


            // Id 1 is the ongoing notification's id. An exception here is swallowed, and the
            // service then carries on without being in the foreground.
            try {
                if (notificationPriority) {
                    startForeground(1, highPriorityNotificationBuilder.build())
                    isForeground = true
                } else {
                    startForeground(1, lowPriorityNotificationBuilder.build())
                    isForeground = false
                }
            } catch (e: Exception) {
            }

            // Attached only once because of the isFirstStart guard. Every postValue to
            // batteryLiveData after this reaches this observer.
            batteryLiveData.observe(this@BatteryService, BatteryUpdateObserver(
                    this@BatteryService,
                    notificationManager
                )
            )



            // The last history entry is restored against the saved state by the first battery
            // broadcast (the plug-change path), not here as well.
            isFirstStart = false


        }


        // START_STICKY asks the system to recreate the service after it is killed, and to call
        // this again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // The receiver must be unregistered before the service goes away. Coroutines started on
        // standalone CoroutineScope(Dispatchers.IO) instances are not cancelled here.
        unregisterReceiver(batteryReceiver)
        pollingScope.cancel()
    }

    /**
     * -1 means no screen-on period is being timed. updateScreenTime and the shutdown path treat it
     * as zero elapsed time.
     */
    var screenOnStartTime: Long = -1
    var isFirstStart: Boolean = true
    /**
     * Remaining hours as floats, kept between updateRemainingTimes calls.
     */
    var onScreenRemainingHours = 0f
    var offScreenRemainingHours = 0f
    @JvmField
    var numberFormat: NumberFormat = NumberFormat.getInstance()
    @JvmField
    val notificationSubtextSize = DurationFormatter.getDimenByName("notification_subtext_size")
    @JvmField
    var notificationContentMarginStart = DurationFormatter.getDimenByName("notification_content_margin_start")

    lateinit var lastCurrentUnit: String
    lateinit var lastTemperatureUnit: String

    lateinit var highPriorityNotificationBuilder: NotificationCompat.Builder
    lateinit var lowPriorityNotificationBuilder: NotificationCompat.Builder
    lateinit var overheatingAlertNotificationBuilder: NotificationCompat.Builder

    lateinit var shutdownSharedPref: SharedPreferences

    fun updateNotificationText() {
        // Averages the on- and off-screen averages and divides the charge counter by its absolute
        // value. With -400 and -100 the average is -250, and 3000 / 250 = 12 h 0 min. With an
        // average of -400, 7.5 h becomes 7 h 30 min. If either average is -1, the text is
        // formatted from -1, -1 instead.
        batteryLiveData.value?.let {
            val hours = (it.avgCurrentOnScreen + it.avgCurrentOffScreen) / 2
            val duration = (it.chargeCounter) / hours.absoluteValue.toFloat()
            val finalTime = duration.toInt()
            val minutesFromHour = ((duration - finalTime) * 60).toInt()

            notificationText =
                if (it.avgCurrentOnScreen != -1 && it.avgCurrentOffScreen != -1) DurationFormatter.formatRemainingTime(
                    finalTime,
                    minutesFromHour,
                    resources
                )
                else
                    DurationFormatter.formatRemainingTime(-1, -1, resources)
        }
    }

    fun sendBatteryToClients(message: Message) {

        for (i in clients.size - 1 downTo 0) {
            try {

                batteryLiveData.getValue()?.let {
                    bundle.putInt("current", it.current)
                }

                clients[i].send(Message.obtain(null, 3, 0, 0, bundle))
            } catch (e: RemoteException) {
                clients.removeAt(i)
            }

        }

    }

    fun setAppLocale(localeString: String) {

        val res = resources
        val dm: DisplayMetrics = res.displayMetrics
        val conf: Configuration = res.getConfiguration()
        DurationFormatter.locale = Locale(localeString)
        conf.setLocale(Locale(localeString))
        res.updateConfiguration(conf, dm)

    }


    fun updateRealtimeCurrent() {

        // Polls the current on a main-thread coroutine while the screen is on. Each SCREEN_ON or
        // first start replaces the loop.
        realtimeCurrentJob?.cancel()
        // The loop ends once the screen is off. While current is 0 or -1, or the unit setting is
        // empty, it only waits, so a reading of 0 is left for the broadcasts to replace.
        realtimeCurrentJob = pollingScope.launch {

            while (powerManager.isInteractive) {

                val skipUpdate = batteryLiveData.value?.current == 0 || batteryLiveData.value?.current == -1

                if (!skipUpdate && sharedPref.getString("KEY_CURRENT_UNIT", "") != "") {

                    batteryLiveData.value?.let { battery ->

                        if (sharedPref.getString("KEY_CURRENT_UNIT", "") == "CURRENT_UNIT_MICROAMPE") {

                            try {
                                val newValue = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)/ 1000

                                // A reading equal to the last value is nudged by a random -10 to
                                // +10, because nextInt(21) gives 0 to 20. So a repeated -350
                                // becomes something from -360 to -340.
                                battery.current = if (newValue == battery.current)
                                    battery.current + Random().nextInt(21) - 10
                                else
                                    (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)/ 1000)



                                // This microampere branch only flips negative readings while
                                // plugged in. The branch below only flips positive readings while
                                // unplugged. Both halve the value, as the receiver does.
                                if (battery.plugged != 0 && battery.current < 0) {
                                    battery.current = abs(battery.current / 2)
                                }
                                // postValue hands the object to the main thread. Since this loop
                                // already runs there, observers see it on the next main-loop turn.
                                batteryLiveData.postValue(battery)

                            } catch (e: Exception) {
                            }

                        } else {

                            try {
                                val newValue = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)

                                battery.current = if (newValue == battery.current)
                                    battery.current + Random().nextInt(21) - 10
                                else
                                    (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW))



                                if (battery.plugged == 0 && battery.current > 0) {
                                    battery.current = -abs(battery.current / 2)
                                }
                                batteryLiveData.postValue(battery)

                            } catch (e: java.lang.Exception) {
                            }


                        }
                    }
                }

                // Wait a random 2-10 seconds before the next reading
                delay((2000..10000).random().toLong())
            }
        }
    }

    fun updateScreenTime(history: History, time: Long) {
        // Adds the screen-on time since the last start to the history entry
        val onScreenTime = history.screenTime
        if (onScreenTime == null) {
            history.screenTime = if (screenOnStartTime != -1L) time - screenOnStartTime else 0L
        } else if (screenOnStartTime != -1L) {
            history.screenTime = time - screenOnStartTime + onScreenTime
        }
        // Restarting the period at time stops the next call from counting the same span twice. -1
        // is used when the screen is off.
        screenOnStartTime = if (!powerManager.isInteractive) -1L else time

        // The history row is closed on an IO coroutine, after the in-memory screen time has been
        // set.
        CoroutineScope(Dispatchers.IO).launch {
            mainRepository.closeLastHistory(history)
        }
    }

    fun onScreenConsumeUpdate() {
        // Samples every 3 minutes while the screen is on. The first pass only counts. A sample is
        // taken only when the battery reports discharging and a current unit is set.
        var consumeUpdateCount = 0
        val mediumTime = TimeUnit.MINUTES.toMillis(3L)

        updateNotificationText()

        onScreenConsumeJob?.cancel()
        onScreenConsumeJob = pollingScope.launch {

            while (powerManager.isInteractive) {

                if (consumeUpdateCount > 0 && batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) == BatteryManager.BATTERY_STATUS_DISCHARGING && sharedPref.getString("KEY_CURRENT_UNIT", "") != ""
                ) {
                    batteryLiveData.value?.let {
                        it.current = batteryManager
                            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)

                        if (sharedPref.getString("KEY_CURRENT_UNIT", "") == "CURRENT_UNIT_MICROAMPE") {
                            it.current = it.current / 1000
                        }
                        try {
                            // The same fixed-length rolling window as the off-screen list. On an
                            // empty list, the exception skips both the append and the post.
                            it.currentOnScreenList.removeAt(0)
                            it.currentOnScreenList.add(it.current)

                            batteryLiveData.postValue(it)
                        } catch (e: Exception) {
                        }
                    }
                }
                consumeUpdateCount++
                delay(mediumTime)
            }
        }
    }




    fun updateRemainingTimes() {
        // Averages both windows. An empty list averages to NaN, which toInt turns into 0, and a 0
        // becomes 1 to keep the division below defined.
        batteryLiveData.value?.let { battery ->

            try {
                battery.avgCurrentOnScreen =
                    battery.currentOnScreenList.average().toInt()

                battery.avgCurrentOffScreen =
                    battery.currentOffScreenList.average().toInt()
                if (battery.avgCurrentOnScreen == 0) {
                    battery.avgCurrentOnScreen = 1
                }

                if (battery.avgCurrentOffScreen == 0) {
                    battery.avgCurrentOffScreen = 1
                }

                // Example: 3000 mAh at -450 gives 6.67 h, stored as 6 h and 40 min. With an
                // average of 1 the result is 3000 h; anything over 1000 h is reset to 0 h, and the
                // minutes then also come out as 0.
                onScreenRemainingHours =
                    battery.chargeCounter / abs(battery.avgCurrentOnScreen.toFloat())

                battery.onScreenRemainingHours = onScreenRemainingHours.toInt()
                if (battery.onScreenRemainingHours > 1000) {
                    onScreenRemainingHours = 0.0f
                    battery.onScreenRemainingHours = 0
                }
                battery.onScreenRemainingMinutes =
                    ((onScreenRemainingHours - battery.onScreenRemainingHours) * 60).toInt()

                offScreenRemainingHours =
                    battery.chargeCounter / abs(battery.avgCurrentOffScreen.toFloat())

                battery.offScreenRemainingHours = offScreenRemainingHours.toInt()
                if (battery.offScreenRemainingHours > 1000) {
                    offScreenRemainingHours = 0.0f
                    battery.offScreenRemainingHours = 0
                }
                battery.offScreenRemainingMinutes =
                    ((offScreenRemainingHours - battery.offScreenRemainingHours) * 60).toInt()

                // Any exception skips this post, so the Battery keeps its previous remaining-time
                // fields.
                batteryLiveData.postValue(battery)
            } catch (e: java.lang.Exception) {

            }
        }
    }

    @SuppressLint("ApplySharedPref")
    inner class ServiceHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val msgValue = msg.what
            if (msgValue == 1) {
                // Duplicates are not checked. A Messenger registered twice receives two replies
                // per request, and a single what 2 removes only its first entry.
                clients.add(msg.replyTo)
                lastMessage = msg
            } else if (msgValue == 2) {
                clients.remove(msg.replyTo)
            } else if (msgValue == 3) {
                // Walks backwards so a client removed after RemoteException does not shift the
                // ones not yet served.
                var i = clients.size - 1
                while (i >= 0) {
                    try {

                        // The same bundle object is refilled and sent to every client. If no
                        // Battery is known, it carries whatever values were put into it before.
                        batteryLiveData.value?.let { battery ->
                            bundle.putInt("current", battery.current)
                            bundle.putInt("onScreenRemainingHours", battery.onScreenRemainingHours)
                            bundle.putInt(
                                "onScreenRemainingMinutes",
                                battery.onScreenRemainingMinutes
                            )


                            bundle.putInt(
                                "offScreenRemainingHours",
                                battery.offScreenRemainingHours
                            )
                            bundle.putInt(
                                "offScreenRemainingMinutes",
                                battery.offScreenRemainingMinutes
                            )


                            bundle.putInt("avgCurrentOnScreen", battery.avgCurrentOnScreen)
                            bundle.putInt("avgCurrentOffScreen", battery.avgCurrentOffScreen)
                        }

                        clients[i].send(Message.obtain(null, 3, 0, 0, bundle))
                    } catch (e: RemoteException) {
                        clients.removeAt(i)
                    }
                    i--
                }
            } else if (msgValue == 4) {


                // The bundle names the preference key in KEY_SEND_SHARED_PREF and carries the new
                // value under that same key. Unknown keys are ignored.
                msg.data?.getString("KEY_SEND_SHARED_PREF")?.let {

                    when (it) {

                        "KEY_LANGUAGE" -> {
                            val languageCode = msg.data?.getString(it, "LANGUAGE_SYSTEM")

                            sharedPref.edit().putString(it, languageCode).commit()

                            var localeStringCode = "en"
                            // For the system choice, the sender supplies the language code under
                            // "LANGUAGE_SYSTEM", with "en" as the fallback.
                            when (msg.data?.getString(it, "LANGUAGE_SYSTEM")) {
                                "LANGUAGE_SYSTEM" -> localeStringCode = msg.data.getString("LANGUAGE_SYSTEM", "en")
                                "LANGUAGE_ENGLISH" -> localeStringCode = Locale("en").language
                                "LANGUAGE_RUSSIAN" -> localeStringCode = Locale("ru").language
                                "LANGUAGE_KOREAN" -> localeStringCode = Locale("ko").language
                                "LANGUAGE_PERSIAN" -> localeStringCode = Locale("fa").language
                                "LANGUAGE_HINDI" -> localeStringCode = Locale("hi").language
                                "LANGUAGE_ROMANIA" -> localeStringCode = Locale("ro").language
                                "LANGUAGE_FRENCH" -> localeStringCode = Locale("fr").language
                                "LANGUAGE_TURKISH" -> localeStringCode = Locale("tr").language
                                "LANGUAGE_ARABIC" -> localeStringCode = Locale("ar").language
                                "LANGUAGE_INDONESIAN" -> localeStringCode = Locale("in").language
                                "LANGUAGE_THAI" -> localeStringCode = Locale("th").language
                                "LANGUAGE_VIETNAMESE" -> localeStringCode = Locale("vi").language
                                "LANGUAGE_SERBIAN" -> localeStringCode = Locale("sr").language
                                "LANGUAGE_PORTUGUESE" -> localeStringCode = Locale("pt").language
                                "LANGUAGE_SPANISH" -> localeStringCode = Locale("es").language
                            }

                            setAppLocale(localeStringCode)
                            numberFormat = NumberFormat.getInstance(Locale(localeStringCode))

                            // Nudges current by one and posts it, so observers run again with the
                            // new locale. The shown current is off by one until the next reading.
                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }
                        "KEY_CURRENT_UNIT" -> {
                            val currentUnit = msg.data?.getString(it, "")

                            sharedPref.edit().putString(it, currentUnit).commit()

                            // Switching to microamperes rescales the stored value at once: -450000
                            // becomes -450, then -449 after the nudge below.
                            if (currentUnit == "CURRENT_UNIT_MICROAMPE") {
                                batteryLiveData.value?.let { battery ->
                                    battery.current /= 1000
                                    batteryLiveData.postValue(battery)
                                }
                            }

                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }

                        "KEY_TEMPERATURE" -> {
                            // Only stored here. The next overheating alert reads the unit when it
                            // builds its text.
                            sharedPref.edit()
                                .putString(
                                    it, msg.data?.getString(it, "TEMPERATURE_C")
                                )
                                .commit()
                        }

                        "KEY_INDICATOR_TYPE" -> {
                            sharedPref.edit()
                                .putString(
                                    "KEY_INDICATOR_TYPE",
                                    msg.data?.getString(it, "INDICATOR_TYPE_CURRENT")
                                )
                                .commit()

                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }

                        "KEY_NOTIFICATION_TYPE" -> {
                            sharedPref.edit()
                                .putString(
                                    "KEY_NOTIFICATION_TYPE",
                                    msg.data?.getString(it, "NOTIFICATION_TYPE_MINI")
                                )
                                .commit()

                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }

                        "KEY_INDICATOR_HIGH_PRIORITY_ENABLE" -> {
                            sharedPref.edit()
                                .putBoolean(
                                    it,
                                    msg.data?.getBoolean(it, true)!!
                                )
                                .commit()

                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }

                        "KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE" -> {
                            sharedPref.edit()
                                .putBoolean(
                                    it,
                                    msg.data?.getBoolean(it, false)!!
                                )
                                .commit()

                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }

                        "DO_NOT_DISTURB_TO" -> {
                            // Writes two keys derived from the name, such as
                            // DO_NOT_DISTURB_TO_HOUR and _MINUTE, with defaults of 7:00. The FROM
                            // branch below uses 22:00.
                            sharedPref.edit()
                                .putInt(
                                    "${it}_HOUR",
                                    msg.data?.getInt("${it}_HOUR", 7)!!
                                )
                                .commit()
                            sharedPref.edit()
                                .putInt(
                                    "${it}_MINUTE",
                                    msg.data?.getInt("${it}_MINUTE", 0)!!
                                )
                                .commit()
                        }

                        "DO_NOT_DISTURB_FROM" -> {
                            sharedPref.edit()
                                .putInt(
                                    "${it}_HOUR",
                                    msg.data?.getInt("${it}_HOUR", 22)!!
                                )
                                .commit()
                            sharedPref.edit()
                                .putInt(
                                    "${it}_MINUTE",
                                    msg.data?.getInt("${it}_MINUTE", 0)!!
                                )
                                .commit()
                        }

                        "DO_NOT_DISTURB_FROM_MINUTE" -> {
                            // Unlike the two branches above, this writes a single key under its
                            // own name.
                            sharedPref.edit()
                                .putInt(
                                    it,
                                    msg.data?.getInt(it, 0)!!
                                )
                                .commit()
                        }


                        "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS" -> {
                            sharedPref.edit()
                                .putInt(it, msg.data?.getInt(it, -1)!!)
                                .commit()
                        }

                        "KEY_FULL_ALARM_DURATION" -> {
                            // Values missing from the bundle are stored as the defaults given
                            // here: 120000 for each alarm duration, 20 and 80 for the alarm
                            // levels.
                            sharedPref.edit()
                                .putInt(
                                    it,
                                    msg.data?.getInt(it, 120000)!!
                                )
                                .commit()
                        }

                        "KEY_LOW_ALARM_LEVEL" -> {
                            sharedPref.edit()
                                .putInt(
                                    it,
                                    msg.data?.getInt(it, 20)!!
                                )
                                .commit()
                        }


                        "KEY_FULL_ALARM_RINGTONE_URI" -> {
                            // A missing ringtone URI is stored as the system's default alarm sound
                            // URI.
                            sharedPref.edit().putString(
                                it,
                                msg.data?.getString(
                                    it,
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                        .toString()
                                )
                            ).commit()
                        }

                        "KEY_LOW_ALARM_RINGTONE_URI" -> {
                            sharedPref.edit().putString(
                                it,
                                msg.data?.getString(
                                    it,
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                        .toString()
                                )
                            ).commit()
                        }

                        "KEY_LOW_ALARM_DURATION" -> {
                            sharedPref.edit()
                                .putInt(
                                    it,
                                    msg.data?.getInt(it, 120000)!!
                                )
                                .commit()
                        }

                        "SAVER_CUSTOM_MODE_SCREEN_TIMEOUT" -> {
                            sharedPref.edit()
                                .putInt(
                                    it,
                                    msg.data?.getInt(it, 60000)!!
                                )
                                .commit()
                        }

                        "KEY_FULL_ALARM_LEVEL" -> {
                            sharedPref.edit()
                                .putInt(
                                    it,
                                    msg.data?.getInt(it, 80)!!
                                )
                                .commit()
                        }

                        "KEY_SILENT_MODE" -> {
                            sharedPref.edit().putString(
                                it,
                                msg.data?.getString(
                                    it,
                                    "SILENT_MODE_AUTO_SYSTEM"
                                )
                            ).commit()
                        }

                        "KEY_LOW_ALARM_VIBRATION_ENABLE",
                        "KEY_FULL_ALARM_VIBRATION_ENABLE",
                        "KEY_FULL_ALARM_RINGTONE_ENABLE",
                        "KEY_LOW_ALARM_RINGTONE_ENABLE",
                        "KEY_OVERHEATING_ALERT",
                        "SAVER_CUSTOM_MODE_VIBRATE" -> {
                            // Any of these flags missing from the bundle is stored as true.
                            sharedPref.edit()
                                .putBoolean(
                                    it,
                                    msg.data?.getBoolean(it, true)!!
                                )
                                .commit()
                        }

                        "KEY_SELECTED_SAVER_MODE" -> {
                            sharedPref.edit().putString(
                                it,
                                msg.data?.getString(it, "SAVER_MODE_CUSTOM")
                            ).commit()
                        }

                        "KEY_DO_NOT_DISTURB_ENABLE" -> {
                            sharedPref.edit().putBoolean(
                                it,
                                msg.data?.getBoolean(it, true)!!
                            ).commit()
                        }

                        "KEY_LOW_ALARM_ENABLE",
                        "KEY_FULL_ALARM_ENABLE",
                        "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE",
                        "SAVER_CUSTOM_MODE_BLUETOOTH",
                        "SAVER_CUSTOM_MODE_SYNC",
                        "SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK" -> {
                            // Any of these flags missing from the bundle is stored as false.
                            sharedPref.edit().putBoolean(
                                it,
                                msg.data?.getBoolean(it, false)!!
                            ).commit()
                        }

                        "KEY_INSERT_WHITELIST" -> {
                            // The bundle is taken into a local before the coroutine starts,
                            // because the Handler recycles the Message after handleMessage returns
                            // and clears its data.
                            val data = msg.data
                            CoroutineScope(Dispatchers.IO).launch {
                                AddWhitelistCoroutine(data)
                            }
                        }

                        "KEY_UPDATE_WHITELIST" -> {
                            val data = msg.data
                            CoroutineScope(Dispatchers.IO).launch {
                                UpdateWhitelistCoroutine(data)
                            }
                        }

                        "KEY_DELETE_WHITELIST" -> {
                            val data = msg.data
                            CoroutineScope(Dispatchers.IO).launch {
                                RemoveWhitelistCoroutine(data)
                            }
                        }

                        "KEY_DELETE_ALL_WHITELIST" -> {
                            CoroutineScope(Dispatchers.IO).launch {
                                mainRepository.deleteAllWhitelist()
                            }
                        }

                        "KEY_DELETE_ALL_HISTORY" -> {
                            // Without a known Battery, nothing is deleted. Otherwise the delete
                            // and the insert of a fresh entry run in order inside one coroutine,
                            // so the new entry is not removed along with the old ones.
                            val battery = batteryLiveData.value ?: return
                            // The fresh entry starts now and records the current level, plug state
                            // and charge counter. Its other fields stay null.
                            val history = History(
                                System.currentTimeMillis(), null, null, battery.level,
                                null, null, null, battery.plugged, battery.chargeCounter, null
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                mainRepository.deleteAllHistory()
                                mainRepository.insertHistory(history)
                            }
                        }

                    }


                }

            } else if (msgValue == 5) {

                msg.data?.getString("KEY_SEND_COMMAND", "")?.let {
                    when (it) {

                        "COMMAND_ERASE_DATA" -> {
                            // Restarts the screen-on period from now, so time before the erase is
                            // not added to later history.
                            screenOnStartTime = System.currentTimeMillis()
                        }

                        "COMMAND_EXIT_COMPLETELY" -> {


                            // Removes the ongoing notification, then stops the service. While
                            // clients stay bound, Android keeps the service alive until they
                            // unbind.
                            CoroutineScope(Dispatchers.Main).launch {
                                stopForeground(true)
                                stopSelf()
                            }




                        }

                        "COMMAND_RESET_SETTING" -> {
                            // Clears every setting, then keeps only the current unit that the
                            // sender passes in, or an empty string if it is absent. The nudge
                            // below makes observers redraw with the defaults.
                            sharedPref.edit().clear().commit()
                            sharedPref.edit().putString(
                                "KEY_CURRENT_UNIT", msg.data?.getString(
                                    "KEY_CURRENT_UNIT",
                                    ""
                                )
                            ).commit()

                            batteryLiveData.value?.let { battery ->
                                battery.current++
                                batteryLiveData.postValue(battery)
                            }
                        }
                    }
                }

            } else {

                super.handleMessage(msg)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs its onBind called so that it can dispatch lifecycle events.
        // Clients receive the Messenger's binder and talk to ServiceHandler through it.
        super.onBind(intent)
        return messenger.binder
    }

    companion object {
        // The what values ServiceHandler registers and unregisters a client's replyTo with.
        const val MSG_REGISTER_CLIENT = 1
        const val MSG_UNREGISTER_CLIENT = 2
        /**
         * A flag value of zero.
         */
        const val NO_FLAGS = 0

        /** Read by BatteryRestoreObserver, which only touches the class. */
        @JvmField
        val classInit = 0
    }

}
