package app.settings

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.BatteryManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.MutableLiveData
import app.battery.Battery
import app.battery.BatteryIssue
import com.google.android.gms.tasks.Task
import java.util.Locale
import me.melmera.batterymaster.ui.viewmodel.MainViewModel

/**
 * State the service, the view model and the screens share, and the device settings the saver
 * modes and the optimizer read and change. Writing Settings.System needs WRITE_SETTINGS; callers
 * check Settings.System.canWrite first.
 */
object SystemUtil {

    /** The battery every screen shows: the view model posts the broadcasts, MainActivity the service's estimates. */
    @JvmField
    val batteryInfo = MutableLiveData<Battery>()

    /** Battery issues found now: recently used apps plus the device settings that drain the battery. */
    @JvmField
    val backgroundProcessCount = MutableLiveData<Int>()

    /** The count the monitor compares backgroundProcessCount with: fewer than 5 more issues counts as optimized. */
    @JvmField
    var baseLevel = 0

    /** The time in ms the ad checks count from, posted by [fetchData]. */
    @JvmField
    val currentTimeLiveData = MutableLiveData<Long>()

    /** Flipped by every settings screen on its way back, so the main pages refresh. */
    @JvmField
    val whitelistEnabled = MutableLiveData<Boolean>()

    /** The language the app shows; Java sets it with setLocale. */
    var locale: Locale = Locale.getDefault()

    /** The device's own language, used for LANGUAGE_SYSTEM. */
    @JvmField
    val systemLocale: Locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()

    /** The real display size, read once by LoadingActivity. */
    @JvmField
    val displayMetrics = DisplayMetrics()

    var isDisplayMetricsLoaded = false

    /** MainActivity while it exists. */
    var appContext: Context? = null

    /** Packages from Remote Config that are never reported as issues. */
    @JvmField
    var whitelist: List<String> = emptyList()

    /** Size of the history list UsageStatsObserver last processed. */
    @JvmField
    var lastListSize = 0

    var randomVariant = 0
    var initialBatteryIndex = 0

    var isAnalyzing = false
    var isAnalyzed = false
    var isResolving = false
    var isResolveCompleted = false
    var resolvedIssueCount = 0

    /**
     * Set when the app sends the user to another screen (settings, permission, ringtone picker),
     * cleared on return; while set, MainActivity does not finish itself in the background.
     */
    @JvmField
    var dialogShown = false

    @JvmField
    var refreshNeeded = false

    @JvmField
    var adEnabled = false

    @JvmField
    var bannerHidden = false

    @JvmField
    var isBackground = false

    var finishAllowed = true
    var exitAllowed = true
    var keepAlive = false

    /**
     * The server time as a task: [source] is the caller's server call, whose result is the time in
     * ms. On success the time is also posted to [currentTimeLiveData]; a failed call fails the task.
     */
    fun <T> fetchData(source: Task<T>): Task<Long> = source.continueWith { task ->
        val time = (task.result as Number).toLong()
        currentTimeLiveData.postValue(time)
        time
    }

    /** Ads are only requested with a connected network. */
    fun canShowAds(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /** The line under the app bar belongs to the light appearance (KEY_APPEARANCE, or the system's when automatic). */
    fun shouldShowAppBarLine(context: Context, sharedPref: SharedPreferences): Boolean =
        when (sharedPref.getString("KEY_APPEARANCE", "APPEARANCE_AUTO_SYSTEM")) {
            "APPEARANCE_LIGHT" -> true
            "APPEARANCE_DARK" -> false
            else -> getNightMode(context) == Configuration.UI_MODE_NIGHT_NO
        }

    /** Configuration.UI_MODE_NIGHT_NO (16), UI_MODE_NIGHT_YES or UI_MODE_NIGHT_UNDEFINED. */
    fun getNightMode(context: Context): Int =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /** A system dimension in px by name, such as "status_bar_height"; 0 when the system has none. */
    fun getSystemDimension(name: String): Int {
        val id = Resources.getSystem().getIdentifier(name, "dimen", "android")
        return if (id == 0) 0 else Resources.getSystem().getDimensionPixelSize(id)
    }

    /** Whether the two views share any pixel on screen; views that only touch don't. */
    fun isOverlapping(first: View, second: View): Boolean {
        val a = IntArray(2)
        val b = IntArray(2)
        first.getLocationOnScreen(a)
        second.getLocationOnScreen(b)
        return Rect.intersects(
            Rect(a[0], a[1], a[0] + first.width, a[1] + first.height),
            Rect(b[0], b[1], b[0] + second.width, b[1] + second.height)
        )
    }

    fun hasNavigationBar(context: Context): Boolean {
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id != 0 && context.resources.getBoolean(id)
    }

    /** Whether this app's accessibility service (HibernationService) is switched on. */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val services = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        return services.split(':').any { ComponentName.unflattenFromString(it)?.packageName == context.packageName }
    }

    fun isUsageStatsGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= 29) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) ==
                PackageManager.PERMISSION_GRANTED
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun isSystemApp(info: ApplicationInfo): Boolean = (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    /** Charging or full while plugged, from the sticky battery broadcast. */
    fun isCharging(context: Context): Boolean {
        val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** Whether the optimizer has run at least once (it stores LAST_PROCESS_KILL_TIMESTAMP). */
    fun isOptimized(context: Context): Boolean =
        context.getSharedPreferences("sharedPrefBgProcess", Context.MODE_PRIVATE)
            .contains("LAST_PROCESS_KILL_TIMESTAMP")

    /** Whether any issue in the list has the given checked state. */
    fun containsState(issues: List<BatteryIssue>, checked: Boolean): Boolean = issues.any { it.checked == checked }

    /** A screen timeout in ms as "30 seconds" or "2 minutes", in the context's language. */
    fun formatTimeout(context: Context, timeout: Int): String {
        val seconds = timeout / 1000
        if (Build.VERSION.SDK_INT < 24) return DateUtils.formatElapsedTime(seconds.toLong())
        val language = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: locale
        val measure = if (seconds >= 60 && seconds % 60 == 0) {
            Measure(seconds / 60, MeasureUnit.MINUTE)
        } else {
            Measure(seconds, MeasureUnit.SECOND)
        }
        return MeasureFormat.getInstance(language, MeasureFormat.FormatWidth.WIDE).format(measure)
    }

    /**
     * The apps used in the last day and since the optimizer last stopped them, newest first:
     * not this app, not system apps, not the Remote Config whitelist and, with KEY_WHITELIST_ENABLE,
     * not the apps the user whitelisted.
     */
    suspend fun analyzeUsage(
        context: Context,
        bgProcessSharedPref: SharedPreferences,
        appSharedPref: SharedPreferences,
        usageStatsManager: UsageStatsManager,
        packageManager: PackageManager,
        viewModel: MainViewModel
    ): ArrayList<UsageStats> {
        val now = System.currentTimeMillis()
        val since = maxOf(now - DateUtils.DAY_IN_MILLIS, bgProcessSharedPref.getLong("LAST_PROCESS_KILL_TIMESTAMP", 0L))
        val whitelistEnabled = appSharedPref.getBoolean("KEY_WHITELIST_ENABLE", false)
        val latest = HashMap<String, UsageStats>()
        for (stats in usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, since, now).orEmpty()) {
            val packageName = stats.packageName
            // The per-package time is when killProcess last stopped it.
            if (stats.lastTimeUsed <= maxOf(since, bgProcessSharedPref.getLong(packageName, 0L))) continue
            if (packageName == context.packageName || packageName in whitelist) continue
            val info = try {
                packageManager.getApplicationInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            if (isSystemApp(info)) continue
            if (whitelistEnabled && viewModel.repository.whitelistDao.findByName(packageName)?.isAddedToWhitelist == true) continue
            // Each day bucket has its own entry; the newest use is kept.
            if ((latest[packageName]?.lastTimeUsed ?: Long.MIN_VALUE) < stats.lastTimeUsed) latest[packageName] = stats
        }
        val apps = ArrayList(latest.values)
        apps.sortWith(LastUsedComparator())
        return apps
    }

    /** Counts the issues for the monitor (apps from [analyzeUsage] plus settings) into [backgroundProcessCount]. */
    suspend fun getIssuesNum(
        context: Context,
        bgProcessSharedPref: SharedPreferences,
        appSharedPref: SharedPreferences,
        usageStatsManager: UsageStatsManager,
        packageManager: PackageManager,
        viewModel: MainViewModel
    ) {
        val apps = analyzeUsage(context, bgProcessSharedPref, appSharedPref, usageStatsManager, packageManager, viewModel)
        updateBackgroundProcessCount(apps, context, appSharedPref, packageManager)
    }

    /** Stops an app's background processes and records the time, so it counts again only once used after that. */
    fun killProcess(packageName: String, bgProcessSharedPref: SharedPreferences, activityManager: ActivityManager): Boolean =
        try {
            activityManager.killBackgroundProcesses(packageName)
            bgProcessSharedPref.edit().putLong(packageName, System.currentTimeMillis()).apply()
            true
        } catch (e: SecurityException) {
            false
        }

    /** Screen brightness, 0 to 255. */
    fun getBrightness(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)

    /** Switches to manual brightness and sets the level, 0 to 255. */
    fun setBrightness(context: Context, brightness: Int) {
        setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
    }

    /** 0 manual, 1 automatic. */
    fun getBrightnessMode(context: Context): Int = Settings.System.getInt(
        context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
    )

    fun setBrightnessMode(context: Context, mode: Int) {
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode)
    }

    /** Screen-off timeout in ms. */
    fun getScreenTimeout(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 0)

    fun setScreenTimeout(context: Context, timeout: Int) {
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout)
    }

    /** Above the level the selected saver mode lowers it from (as ResolveIssuesCoroutine does). */
    fun isBrightnessTooHigh(context: Context, appSharedPref: SharedPreferences): Boolean {
        val limit = when (selectedSaverMode(appSharedPref)) {
            "SAVER_MODE_SUPER_SAVING" -> 51
            "SAVER_MODE_POWER_SAVING" -> 90
            "SAVER_MODE_GENERAL" -> 128
            else -> appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", -1).let { if (it == -1) 90 else it }
        }
        return getBrightness(context) > limit
    }

    /** Longer than the timeout the selected saver mode sets. */
    fun isScreenTimeoutTooLong(context: Context, appSharedPref: SharedPreferences): Boolean {
        val limit = when (selectedSaverMode(appSharedPref)) {
            "SAVER_MODE_SUPER_SAVING" -> 15000
            "SAVER_MODE_POWER_SAVING" -> 30000
            "SAVER_MODE_GENERAL" -> 45000
            else -> appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT", 60000)
        }
        return getScreenTimeout(context) > limit
    }

    /** Bluetooth is on and the selected saver mode doesn't keep it on. */
    fun isBluetoothEnabled(packageManager: PackageManager, appSharedPref: SharedPreferences): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) &&
            bluetoothOn(BluetoothAdapter.getDefaultAdapter()) &&
            !keptByCustomMode(appSharedPref, "SAVER_CUSTOM_MODE_BLUETOOTH")

    /** Whether Bluetooth is on. */
    fun isFlagEnabled(context: Context): Boolean =
        bluetoothOn((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter)

    /** Switches Bluetooth off on devices that have it (no longer allowed to apps from Android 13). */
    fun applyPowerProfile(packageManager: PackageManager) {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) return
        try {
            @Suppress("DEPRECATION")
            BluetoothAdapter.getDefaultAdapter()?.disable()
        } catch (e: SecurityException) {
        }
    }

    /** Whether auto-sync is on for all accounts. */
    fun isAutoSyncEnabled(): Boolean = ContentResolver.getMasterSyncAutomatically()

    /** Auto-sync is on and the selected saver mode doesn't keep it on. */
    fun isAutoSyncEnabled(appSharedPref: SharedPreferences): Boolean =
        isAutoSyncEnabled() && !keptByCustomMode(appSharedPref, "SAVER_CUSTOM_MODE_SYNC")

    /** Auto-rotate is on and the selected saver mode doesn't keep it on. */
    fun isScreenRotateOn(context: Context, appSharedPref: SharedPreferences): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1 &&
            !keptByCustomMode(appSharedPref, "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE")

    fun disableAutoRotate(context: Context) {
        Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
    }

    /** Vibrate when ringing: 1 on, 0 off (the custom mode's vibrate switch; presets turn it off, general mode on). */
    fun setScanMode(context: Context, vibrate: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            Settings.System.putInt(context.contentResolver, Settings.System.VIBRATE_WHEN_RINGING, vibrate)
        }
    }

    /** Touch feedback: 1 on, 0 off. */
    fun setHapticFeedback(context: Context, enabled: Int) {
        Settings.System.putInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled)
    }

    /** 1 Wi-Fi on, 0 off. */
    fun getWifiState(context: Context): Int =
        if ((context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled) 1 else 0

    /** 1 NFC on, 0 off, -1 no NFC. */
    fun getNfcState(context: Context): Int = NfcAdapter.getDefaultAdapter(context)?.let { if (it.isEnabled) 1 else 0 } ?: -1

    /** 1 mobile data on, 0 off, -1 unknown (no telephony, before Android 8, or not allowed to read it). */
    fun getDataState(context: Context): Int {
        if (Build.VERSION.SDK_INT < 26 || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return -1
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return try {
            if (telephonyManager.isDataEnabled) 1 else 0
        } catch (e: SecurityException) {
            -1
        }
    }

    /** Mobile data on (1) or off (0); only apps with carrier privileges may, so this reports whether it worked. */
    fun setMobileData(context: Context, state: Int): Boolean {
        if (Build.VERSION.SDK_INT < 26) return false
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return try {
            @Suppress("DEPRECATION")
            telephonyManager.isDataEnabled = state == 1
            true
        } catch (e: SecurityException) {
            false
        }
    }

    /** Radio 0 Wi-Fi, 1 Bluetooth: switched off where apps still may (Wi-Fi before Android 10). */
    fun disableRadio(context: Context, radio: Int) {
        if (radio == 0) {
            @Suppress("DEPRECATION")
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
        } else {
            applyPowerProfile(context.packageManager)
        }
    }

    private fun bluetoothOn(adapter: BluetoothAdapter?): Boolean =
        try {
            adapter?.isEnabled == true
        } catch (e: SecurityException) {
            false
        }

    private fun selectedSaverMode(appSharedPref: SharedPreferences) =
        appSharedPref.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM")

    /** The custom saver mode's switch for the setting is on, so the setting being on is what the user chose. */
    private fun keptByCustomMode(appSharedPref: SharedPreferences, key: String): Boolean =
        selectedSaverMode(appSharedPref) == "SAVER_MODE_CUSTOM" && appSharedPref.getBoolean(key, false)
}
