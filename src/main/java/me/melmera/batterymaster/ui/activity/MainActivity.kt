/*
 * Runs the app's main screen and links it to BatteryService through Messenger IPC. onResume binds
 * the service, and the connection registers a reply Messenger. A coroutine then asks for battery
 * data once a second while the activity is bound and in the foreground, and IncomingHandler writes
 * each reply into the shared SystemUtil.batteryInfo LiveData. onCreate first restores ad-click
 * state, applies the saved night mode and language, starts an in-app update check, seeds
 * batteryInfo with a design capacity read by reflection, and registers the view model's battery
 * receiver. UI changes reach the service through sendSharedPrefToService and sendCommandToService,
 * which copy only known keys and send only while bound. onStop arms a delayed finish and process
 * exit.
 */
package me.melmera.batterymaster.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.battery.Battery
import app.battery2.BaseMainActivity
import app.battery2.MainInstallStateListener
import app.battery2.AppUpdateListener
import locale.LocaleContextWrapper
import app.settings.AdClickLimiter
import app.settings.AdClickLockObserver
import app.settings.SystemUtil
import app.settings.UsageStatsObserver
import app.whitelist.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.system.exitProcess
import me.melmera.batterymaster.R
import me.melmera.batterymaster.databinding.ActivityMainBinding
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.viewmodel.MainViewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Much of the state here lives in the process-wide SystemUtil object rather than in fields, so
 * other screens and observers see what this activity writes there.
 */
class MainActivity() : BaseMainActivity() {
    companion object {
        /**
         * Written into SystemUtil.initialBatteryIndex during onCreate.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to this activity. It supplies the repository DAOs and the batteryReceiver, which is
     * registered in onCreate and unregistered in onDestroy.
     */
    private val viewModel: MainViewModel by viewModels()

    // Not assigned in this class.
    lateinit var sharedPref: SharedPreferences
    /**
     * Opened in onCreate from the private "sharedPrefApp" file. It holds the ad-click limiter
     * state and is handed to AdClickLockObserver.
     */
    private lateinit var appSharedPref: SharedPreferences
    /**
     * Inflated at the start of onCreate and set as the content view later there;
     * showUpdateSnackbar reads binding.container, so it needs onCreate to have run.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var intentFilter: IntentFilter
    /**
     * True from onResume until onPause; together with isBound it keeps the polling loop in
     * getBatteryDataFromService alive.
     */
    private var isForeground: Boolean = false
    /**
     * Replaced on each call to getBatteryDataFromService; onPause cancels the job currently held
     * here.
     */
    private lateinit var getBatteryDataJob: Job
    /**
     * Created in onCreate with a MainInstallStateListener registered, and left public for code
     * outside this class.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Fetched once per onCreate and reused, so the listener added in each onResume sees the result
     * of that same request rather than a new query.
     */
    private lateinit var appUpdateInfoTask: Task<AppUpdateInfo>
    /**
     * Set when the connection arrives and cleared when it drops; while it is null every ?.send in
     * this class does nothing.
     */
    private var serviceMessenger: Messenger? = null
    /**
     * Set right after bindService in onResume and cleared after unbindService in onStop or
     * onDestroy. It gates the poll loop and both public send methods.
     */
    private var isBound: Boolean = false
    /**
     * Holds the most recent data Bundle sent back by the service; each reply replaces it.
     */
    lateinit var mBundle: Bundle

    // A fresh Battery, published by onCreate as the first SystemUtil.batteryInfo value.
    var initialBattery: Battery = Battery()
    /**
     * Set as replyTo on every outgoing message so the service can answer. The handler holds the
     * activity only weakly, so queued replies don't keep a finished activity in memory.
     */
    private val replyMessenger: Messenger = Messenger(IncomingHandler(WeakReference(this)))

    /**
     * Runs on the main looper and handles only what == 3. Every other code goes to the base
     * Handler.
     */
    private class IncomingHandler(private val activityRef: WeakReference<MainActivity>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Battery data sent back by the service
                3 -> {
                    // The reply's obj must be a Bundle; the unchecked cast throws for anything
                    // else, including null.
                    activityRef.get()?.mBundle = msg.obj as Bundle
                    // Nothing is updated until batteryInfo holds a value, which onCreate seeds.
                    // The fields are written in place on that same Battery object, and a key
                    // missing from the reply reads as 0 through getInt.
                    SystemUtil.batteryInfo.value?.let { battery ->
                        activityRef.get()?.let {
                            // Each field looks up the weak reference again. If the activity is
                            // collected partway through, the remaining fields keep their old
                            // values, but the Battery is still posted below.
                            battery.current = it.mBundle.getInt("current")
                        }
                        activityRef.get()?.let {
                            battery.onScreenRemainingHours = it.mBundle
                                .getInt("onScreenRemainingHours")
                        }
                        activityRef.get()?.let {
                            battery.onScreenRemainingMinutes = it.mBundle
                                .getInt("onScreenRemainingMinutes")
                        }
                        activityRef.get()?.let {
                            battery.offScreenRemainingHours = it.mBundle
                                .getInt("offScreenRemainingHours")
                        }
                        activityRef.get()?.let {
                            battery.offScreenRemainingMinutes = it.mBundle
                                .getInt("offScreenRemainingMinutes")
                        }
                        activityRef.get()?.let {
                            battery.avgCurrentOnScreen = it.mBundle
                                .getInt("avgCurrentOnScreen")
                        }
                        activityRef.get()?.let {
                            battery.avgCurrentOffScreen =
                                it.mBundle.getInt("avgCurrentOffScreen")
                        }
                        // Posting the same, changed object makes observers run again; postValue
                        // hands delivery to the main thread's queue instead of dispatching inline.
                        SystemUtil.batteryInfo.postValue(battery)
                    }
                }

                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * The same object is passed to bindService and to both unbindService calls, which Android
     * needs in order to match an unbind to its bind.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Wraps the service's binder so messages can be sent to its handler.
            serviceMessenger = Messenger(service)
            try {
                // Registration goes out before the data request, so the service already has
                // replyMessenger when it answers. An exception at any step skips every later one,
                // including whitelist seeding.
                val message1 = Message.obtain(null, BatteryService.MSG_REGISTER_CLIENT)
                message1.replyTo = replyMessenger
                serviceMessenger?.send(message1)

                // 3: request battery data
                val message2 = Message.obtain(null, 3, hashCode(), 0)
                // A single immediate data request so the screen fills before the first one-second
                // poll. Like every message from this class, it carries the activity's hashCode as
                // arg1.
                serviceMessenger?.send(message2)

                // Bắt đầu lấy dữ liệu ban đầu
                getBatteryDataFromService()
                // Runs only here, after the connection exists, because each whitelist entry is
                // delivered through the service.
                fillWhitelist()
            } catch (_: Exception) {
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Later sends become no-ops until the next connection; isBound is left unchanged.
            serviceMessenger = null
        }
    }

    /**
     * The order matters: the shared SystemUtil state and batteryInfo are seeded before the
     * receiver is registered, and the content view is set before the window flags are adjusted.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityMainBinding.inflate(layoutInflater)

        // Private to the app; it holds the ad-click limiter values read just below.
        appSharedPref = getSharedPreferences(
            "sharedPrefApp",
            Context.MODE_PRIVATE
        )

        // From Android P on, WebView needs a separate data directory in each process that uses it.
        // This applies the suffix only when the activity runs in a process other than the
        // package's main one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Starts the Mobile Ads SDK before any ad view on this screen can load.
        MobileAds.initialize(this)

        // Restores the limiter from preferences. With no stored value the count reads 0, both
        // times read -1 and the limited flag reads false.
        AdClickLimiter.clickCount = appSharedPref.getInt("KEY_AD_CLICKED_NUM", 0)
        AdClickLimiter.adClickLimitBeginTime =
            appSharedPref.getLong("KEY_BEGIN_TIME_AD_CLICK_LIMIT", -1L)
        AdClickLimiter.firstAdClickTime =
            appSharedPref.getLong("KEY_BEGIN_TIME_FIRST_AD_CLICK", -1L)
        AdClickLimiter.adLimitedData.value = appSharedPref.getBoolean("KEY_AD_LIMITED", false)
        // Bound to this activity's lifecycle, so the observer stops when the activity is
        // destroyed; it gets the preferences so it can persist what it changes.
        val adClickLockTime = SystemUtil.currentTimeLiveData
        adClickLockTime.observe(this, AdClickLockObserver(adClickLockTime, appSharedPref))

        // Cleared again in onDestroy.
        SystemUtil.appContext = this

        // In auto mode, any system night value other than NO, including undefined, selects dark.
        // Outside auto mode, only LIGHT and DARK change the mode; any other stored value leaves it
        // as it was.
        if (sharedPref.getString(
                "KEY_APPEARANCE",
                "APPEARANCE_AUTO_SYSTEM"
            ) == "APPEARANCE_AUTO_SYSTEM"
        ) {
            if (SystemUtil.getNightMode(applicationContext)
                != Configuration.UI_MODE_NIGHT_NO
            ) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } else {
            when (sharedPref.getString("KEY_APPEARANCE", "APPEARANCE_AUTO_SYSTEM")) {
                "APPEARANCE_LIGHT" -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )

                "APPEARANCE_DARK" -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
            }
        }

        // Together with the reset below, this prepares the shared counters that UsageStatsObserver
        // reads when the history list arrives.
        SystemUtil.initialBatteryIndex = INITIAL_INDEX
        // This activity publishes a fresh Battery below, so the history already seen in this
        // process is processed again for it.
        SystemUtil.lastListSize = 0
        // Observed for this activity's lifecycle through the shared UsageStatsObserver instance,
        // which receives the full history list on each change.
        viewModel.repository.historyDao.getAll().observe(this, UsageStatsObserver.INSTANCE)

        // Set language for this App
        val localeContextWrapper = LocaleContextWrapper(this)
        // Maps the stored language key to a language code. For example, "LANGUAGE_FRENCH" gives
        // "fr" and "LANGUAGE_SYSTEM" gives SystemUtil.systemLocale's language. A missing key
        // counts as LANGUAGE_SYSTEM, and an unknown value falls back to "en".
        val context = localeContextWrapper.wrap(
            this, when (sharedPref.getString(
                "KEY_LANGUAGE",
                "LANGUAGE_SYSTEM"
            )) {
                "LANGUAGE_INDONESIAN" -> Locale("in").language
                "LANGUAGE_RUSSIAN" -> Locale("ru").language
                "LANGUAGE_FRENCH" -> Locale("fr").language
                "LANGUAGE_KOREAN" -> Locale("ko").language
                "LANGUAGE_SYSTEM" -> SystemUtil.systemLocale.language
                "LANGUAGE_SPANISH" -> Locale("es").language
                "LANGUAGE_VIETNAMESE" -> Locale("vi").language
                "LANGUAGE_PORTUGUESE" -> Locale("pt").language
                "LANGUAGE_THAI" -> Locale("th").language
                "LANGUAGE_ROMANIA" -> Locale("ro").language
                "LANGUAGE_HINDI" -> Locale("hi").language
                "LANGUAGE_TURKISH" -> Locale("tr").language
                "LANGUAGE_PERSIAN" -> Locale("fa").language
                "LANGUAGE_ARABIC" -> Locale("ar").language
                "LANGUAGE_SERBIAN" -> Locale("sr").language
                "LANGUAGE_ENGLISH" -> Locale("en").language
                else -> "en"
            }
        )

        // Copies the wrapped context's configuration onto this activity's resources, so strings
        // loaded later on this screen use the chosen language.
        resources.updateConfiguration(
            context.resources.configuration,
            context.resources.displayMetrics
        )

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext).apply {
            // Registered once per onCreate on a manager created from the application context.
            registerListener(
                MainInstallStateListener(this@MainActivity)
            )
        }

        // Task that resolves to the current update info.
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Added here with 0 and again in every onResume with 1, both on the same task.
        appUpdateInfoTask.addOnSuccessListener(
            AppUpdateListener(
                this,
                0
            )
        )

        // Starts empty and is replaced by the first reply from the service.
        mBundle = Bundle()
        // initialBattery is the fresh Battery made with the activity; its design capacity is
        // filled in below.
        initialBattery.let { initialBattery ->
            SystemUtil.batteryInfo.value = initialBattery

            SystemUtil.batteryInfo.value?.let {
                // PowerProfile is a hidden platform class reached by reflection; if it can't be
                // loaded or built, the profile is null.
                val powerProfile: Any? = try {
                    val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
                    powerProfileClass.getConstructor(Context::class.java)
                        .newInstance(this)
                } catch (_: Exception) {
                    null
                }
                // With a null profile, invoking the instance method throws, so the catch gives
                // 0.0. The same happens when the method or the cast fails.
                val batteryCapacity: Double = try {
                    Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String::class.java)
                        .invoke(powerProfile, "battery.capacity") as Double
                } catch (e: Exception) {
                    0.0
                }
                // The capacity is truncated to an Int, so 4000.0 becomes 4000 and an unavailable
                // value becomes 0. It is stored in designCapacity.
                it.designCapacity = batteryCapacity.toInt()
            }
            // The object was already set above and then changed in place. Posting it again makes
            // observers run once more and see the new capacity.
            SystemUtil.batteryInfo.postValue(initialBattery)
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered, not only on the next change.
        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)


        registerReceiver(viewModel.batteryReceiver, intentFilter)

        // Hides the action bar title, if the theme provides an action bar.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Must come before the window changes below, which style the decor that holds this view.
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Draw behind the system bars with light navigation bar icons.

            window.setDecorFitsSystemWindows(false)
            // On R and later the light navigation bar icon appearance is set whatever the night
            // mode; the older path below sets it only in light mode.
            window.insetsController?.setSystemBarsAppearance(
                APPEARANCE_LIGHT_NAVIGATION_BARS,
                APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            // Before R, the same edge-to-edge layout is requested through the legacy flags.
            val window = window
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reads the night mode set earlier in onCreate. Light navigation icons are
                    // requested only when it is NO, so auto, dark or an unset mode keep the
                    // default icons.
                    decorView.systemUiVisibility =
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        } else {
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        }

                    // Available only from O on, which is why the navigation bar color is set only
                    // in this branch.
                    navigationBarColor = ResourcesCompat.getColor(
                        resources,
                        R.color.color_bg_navbar,
                        null
                    )
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }

        // Transparent on every version, so content drawn behind the status bar shows through.
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The version check limits this resource access to devices older than O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Loads the resources before the override configuration is applied
            resources
        }

        // Applying override configuration
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Undoes the work of onCreate and onResume: it clears the shared context, leaves the service
     * if still bound, and unregisters the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()

        SystemUtil.appContext =
            null

        // Normally onStop has already unbound and cleared isBound, so this branch runs only when
        // the activity is destroyed while still bound.
        if (isBound) {
            if (serviceMessenger != null) {
                try {
                    val msg = Message.obtain(null, BatteryService.MSG_UNREGISTER_CLIENT)
                    msg.replyTo = replyMessenger
                    // Tells the service to drop this reply Messenger before the unbind. A
                    // RemoteException here means the service is already gone, and it is ignored.
                    serviceMessenger!!.send(msg)
                } catch (_: RemoteException) {
                }
            }
            unbindService(serviceConnection)
            isBound = false
        }

        // Pairs with the registration in onCreate.
        unregisterReceiver(viewModel.batteryReceiver)
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
        // Cancelling stops the loop even while it waits in delay; clearing isForeground alone
        // would end it only at the next check.
        getBatteryDataJob.cancel()
    }

    /**
     * Sorts the results into granted and denied lists and passes them to EasyPermissions-style
     * callbacks. For example, permissions [A, B] with results [GRANTED, DENIED] call both
     * onPermissionsGranted([A]) and onPermissionsDenied([B]), and no annotated method runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The list only ever holds this activity, so the loop below runs once.
        val activities: ArrayList<Activity> = ArrayList()
        activities.add(this)

        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // Pairs each permission with the result at the same index.
        for (i in permissions.indices) {
            val per = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(per)
            } else {
                denied.add(per)
            }
        }

        // Report granted permissions, if any.
        for (`object`: Activity in activities) {
            // The callbacks are called only if this activity implements
            // EasyPermissions.PermissionCallbacks.
            if (granted.isNotEmpty() && `object` is EasyPermissions.PermissionCallbacks) {
                `object`.onPermissionsGranted(
                    requestCode,
                    granted
                )
            }

            // Report denied permissions, if any.
            if (denied.isNotEmpty() && `object` is EasyPermissions.PermissionCallbacks) {
                `object`.onPermissionsDenied(
                    requestCode,
                    denied
                )
            }

            // If 100% successful, call annotated methods
            if (granted.isNotEmpty() && denied.isEmpty()) {
                // Starts at this object's runtime class. The superclass walk below also covers
                // annotated methods declared in BaseMainActivity and further up.
                var clazz: Class<*>? = `object`.javaClass
                val hasViewInterface: Boolean =
                    if (`object`.javaClass.simpleName.endsWith("_")) {
                        try {
                            Class.forName("org.androidannotations.api.view.HasViews")
                                .isInstance(`object`)
                        } catch (e: ClassNotFoundException) {
                            false
                        }
                    } else {
                        false
                    }
                if (hasViewInterface) {
                    // Generated AndroidAnnotations classes extend the annotated class
                    clazz = clazz!!.superclass
                }

                // Loop through all methods of the class hierarchy, searching for those annotated
                while (clazz != null) {
                    for (method in clazz.declaredMethods) {
                        val ann: AfterPermissionGranted? = method.getAnnotation(
                            AfterPermissionGranted::class.java
                        )
                        // Only methods whose annotation value equals requestCode are run.
                        if (ann != null) {
                            // Check for annotated methods with matching request code.
                            if (ann.value == requestCode) {
                                // Method must be void so that we can invoke it
                                if (method.parameterTypes.isNotEmpty()) {
                                    throw RuntimeException(
                                        "Cannot execute method " + method.name +
                                                " because it is non-void method and/or has input parameters."
                                    )
                                }

                                // Private methods are made accessible before the call. The two
                                // reflection exceptions are logged and the walk continues; any
                                // other exception propagates.
                                try {
                                    // Make method accessible if private
                                    if (!method.isAccessible) {
                                        method.isAccessible = true
                                    }
                                    method.invoke(`object`)
                                } catch (e: IllegalAccessException) {
                                    Log.e(
                                        "EasyPermissions",
                                        "runDefaultMethod:IllegalAccessException",
                                        e
                                    )
                                } catch (e: InvocationTargetException) {
                                    Log.e(
                                        "EasyPermissions",
                                        "runDefaultMethod:InvocationTargetException",
                                        e
                                    )
                                }
                            }
                        }
                    }
                    // A method found at more than one level of the hierarchy runs once for each
                    // level that declares it.
                    clazz = clazz.superclass
                }
            }
        }
    }

    /**
     * Binds to the service and restarts polling each time the activity returns to the foreground.
     */
    @SuppressLint("ApplySharedPref")
    override fun onResume() {
        super.onResume()
        try {
            // BIND_AUTO_CREATE creates the service if it isn't running. The connection callback
            // arrives later on the main thread, and any exception from the bind call is ignored.
            val intent = Intent(this, BatteryService::class.java)
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
            isBound = true
        } catch (_: Exception) {
        }
        isForeground = true
        // isForeground and isBound are both true by now, so the loop starts even before
        // serviceMessenger exists; its sends are skipped until then.
        getBatteryDataFromService()

        // Each resume adds another listener to the task created in onCreate, passing 1.
        appUpdateInfoTask.addOnSuccessListener(
            AppUpdateListener(
                this@MainActivity,
                1
            )
        )
    }

    /** Seeds the whitelist through the service, so it runs once the service is connected. */
    private fun fillWhitelist() {
        // Runs on the IO dispatcher because reading the installed-app list, loading labels and the
        // DAO counts are blocking calls. Sending happens from this background thread through
        // sendSharedPrefToService.
        CoroutineScope(Dispatchers.IO).launch {
            val pinfo = packageManager.getInstalledApplications(0)
            val bundleInsertWhiteList = Bundle()
            // Seeding happens only while the whitelist table is empty. Apps already listed, system
            // apps and packages starting with "me.melmera" are skipped; that prefix match is
            // case-sensitive.
            if (viewModel.repository.whitelistDao.count() == 0) {
                // Visits every index from 0 to size - 1; an empty list gives no iterations.
                var i = 0
                while (i <= pinfo.size - 1) {
                    // An app is sent only if the whitelist has no row with its package name yet.
                    if (viewModel.repository.whitelistDao.countByName(pinfo[i].packageName) == 0) {
                        if (!SystemUtil.isSystemApp(pinfo[i])) {
                            if (!pinfo[i].packageName.startsWith("me.melmera", false)) {
                                // One Bundle is reused for every app. This works because
                                // sendSharedPrefToService copies the values into a new Bundle
                                // before it returns.
                                try {
                                    // Insert this whitelist in the background
                                    bundleInsertWhiteList.clear()
                                    bundleInsertWhiteList.putString(
                                        "KEY_SEND_SHARED_PREF",
                                        "KEY_INSERT_WHITELIST"
                                    )
                                    bundleInsertWhiteList.putString(
                                        "KEY_WHITELIST_PACKAGE_NAME",
                                        pinfo[i].packageName
                                    )
                                    bundleInsertWhiteList.putString(
                                        "KEY_WHITELIST_NAME",
                                        pinfo[i].loadLabel(packageManager).toString()
                                    )
                                    sendSharedPrefToService(bundleInsertWhiteList)
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     * Clearing isBackground here makes a coroutine pending from an earlier onStop bail out at its
     * next check.
     */
    override fun onStart() {
        super.onStart()
        SystemUtil.dialogShown =
            false
        SystemUtil.isBackground =
            false
    }

    /**
     * Marks the app as in the background and starts the delayed shutdown sequence.
     */
    override fun onStop() {
        super.onStop()
        SystemUtil.isBackground =
            true

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // The wait in milliseconds comes from Remote Config. If the user returns in the
            // meantime, onStart sets isBackground to false and the check below stops the sequence.
            delay(
                Firebase.remoteConfig.getLong("main_activity_finish_duration")
            )
            // All five conditions must allow it: still in the background, finish and exit
            // permitted, no dialog shown and no keep-alive.
            if (!SystemUtil.isBackground ||
                !SystemUtil.finishAllowed ||
                !SystemUtil.exitAllowed ||
                SystemUtil.dialogShown ||
                SystemUtil.keepAlive
            ) {
                return@launch
            }

            // Ends this task first; the process exit only follows after a second wait and a second
            // check.
            finishAndRemoveTask()

            delay(
                Firebase.remoteConfig.getLong("exit_process_duration")
            )
            // Checked again because the state may have changed during the second wait.
            if (!SystemUtil.isBackground ||
                !SystemUtil.finishAllowed ||
                !SystemUtil.exitAllowed ||
                SystemUtil.dialogShown ||
                SystemUtil.keepAlive
            ) {
                return@launch
            }
            // Ends the whole process, including anything else running in it.
            exitProcess(0)
        }

        // Pairs with the bind in onResume. With isBound false, the poll loop stops at its next
        // check and the public send methods drop their messages.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
    }

    /**
     * Shown until the user acts on it or it is dismissed, because of LENGTH_INDEFINITE. The
     * RESTART action is handled by ClickHandler.
     */
    fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            binding.container,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )

        val listener = ClickHandler(this)
        snackbar.setAction("RESTART", listener)

        // From M on, the color is read with the theme-aware overload; older versions use the
        // deprecated one.
        val color: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(
                R.color.colorAccent,
                null
            )
        } else {
            @Suppress("DEPRECATION")
            resources.getColor(R.color.colorAccent)
        }
        snackbar.setActionTextColor(color)

        snackbar.show()
    }

    /**
     * Forwards one setting change to the service under what == 4. Only the value for the named key
     * is copied; if it is missing, a default is used. For example, {KEY_SEND_SHARED_PREF:
     * "KEY_LOW_ALARM_LEVEL"} with no level sends 20.
     */
    fun sendSharedPrefToService(bundle: Bundle) {
        // 4: shared preference update
        val message = Message.obtain(null, 4, hashCode(), 0)
        // The reply Messenger lets the service answer this message.
        message.replyTo = replyMessenger

        // Without a key nothing is sent.
        val keySendSharedPref = bundle.getString("KEY_SEND_SHARED_PREF") ?: return

        val bundleSendSharedPrefToService = Bundle()
        bundleSendSharedPrefToService.putString("KEY_SEND_SHARED_PREF", keySendSharedPref)

        // A key not listed here returns without sending anything.
        when (keySendSharedPref) {
            "KEY_DO_NOT_DISTURB_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_DO_NOT_DISTURB_ENABLE",
                    bundle.getBoolean("KEY_DO_NOT_DISTURB_ENABLE", true)
                )
            }

            "KEY_DELETE_WHITELIST", "KEY_INSERT_WHITELIST" -> {
                // Insert and delete carry the same two fields. A value missing from the input is
                // put in as null.
                bundleSendSharedPrefToService.putString(
                    "KEY_WHITELIST_PACKAGE_NAME",
                    bundle.getString("KEY_WHITELIST_PACKAGE_NAME")
                )
                bundleSendSharedPrefToService.putString(
                    "KEY_WHITELIST_NAME",
                    bundle.getString("KEY_WHITELIST_NAME")
                )
            }

            "KEY_UPDATE_WHITELIST" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_WHITELIST_PACKAGE_NAME",
                    bundle.getString("KEY_WHITELIST_PACKAGE_NAME")
                )
                bundleSendSharedPrefToService.putString(
                    "KEY_WHITELIST_NAME",
                    bundle.getString("KEY_WHITELIST_NAME")
                )
                // A missing flag is sent as false.
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_WHITELIST_IS_ADDED",
                    bundle.getBoolean("KEY_WHITELIST_IS_ADDED")
                )
            }

            "KEY_LANGUAGE" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_LANGUAGE",
                    bundle.getString("KEY_LANGUAGE", "LANGUAGE_SYSTEM")
                )
                // The system language code goes along under the key "LANGUAGE_SYSTEM"; without one
                // in the input, SystemUtil.systemLocale's language is used.
                bundleSendSharedPrefToService.putString(
                    "LANGUAGE_SYSTEM",
                    bundle.getString("LANGUAGE_SYSTEM", SystemUtil.systemLocale.language)
                )
            }

            "DO_NOT_DISTURB_FROM" -> {
                // The from-time defaults to 22:00 and the to-time below to 7:00.
                bundleSendSharedPrefToService.putInt(
                    "DO_NOT_DISTURB_FROM_HOUR",
                    bundle.getInt("DO_NOT_DISTURB_FROM_HOUR", 22)
                )
                bundleSendSharedPrefToService.putInt(
                    "DO_NOT_DISTURB_FROM_MINUTE",
                    bundle.getInt("DO_NOT_DISTURB_FROM_MINUTE", 0)
                )
            }

            "DO_NOT_DISTURB_TO" -> {
                bundleSendSharedPrefToService.putInt(
                    "DO_NOT_DISTURB_TO_HOUR",
                    bundle.getInt("DO_NOT_DISTURB_TO_HOUR", 7)
                )
                bundleSendSharedPrefToService.putInt(
                    "DO_NOT_DISTURB_TO_MINUTE",
                    bundle.getInt("DO_NOT_DISTURB_TO_MINUTE", 0)
                )
            }

            "SAVER_CUSTOM_MODE_VIBRATE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "SAVER_CUSTOM_MODE_VIBRATE",
                    bundle.getBoolean("SAVER_CUSTOM_MODE_VIBRATE", true)
                )
            }

            "SAVER_CUSTOM_MODE_BLUETOOTH" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "SAVER_CUSTOM_MODE_BLUETOOTH",
                    bundle.getBoolean("SAVER_CUSTOM_MODE_BLUETOOTH", false)
                )
            }

            "SAVER_CUSTOM_MODE_SCREEN_TIMEOUT" -> {
                bundleSendSharedPrefToService.putInt(
                    "SAVER_CUSTOM_MODE_SCREEN_TIMEOUT",
                    bundle.getInt("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT", 60000)
                )
            }

            "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS" -> {
                bundleSendSharedPrefToService.putInt(
                    "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS",
                    bundle.getInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", 128)
                )
            }

            "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE",
                    bundle.getBoolean("SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE", false)
                )
            }

            "SAVER_CUSTOM_MODE_SYNC" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "SAVER_CUSTOM_MODE_SYNC",
                    bundle.getBoolean("SAVER_CUSTOM_MODE_SYNC", false)
                )
            }

            "SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK",
                    bundle.getBoolean(
                        "SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK",
                        false
                    )
                )
            }

            "KEY_NOTIFICATION_TYPE" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_NOTIFICATION_TYPE",
                    bundle.getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_TYPE_MINI")
                )
            }

            "KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE",
                    bundle.getBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", false)
                )
            }

            "KEY_OVERHEATING_ALERT" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_OVERHEATING_ALERT",
                    bundle.getBoolean("KEY_OVERHEATING_ALERT", true)
                )
            }

            "KEY_TEMPERATURE" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_TEMPERATURE",
                    bundle.getString("KEY_TEMPERATURE", "TEMPERATURE_C")
                )
            }

            "KEY_LOW_ALARM_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_LOW_ALARM_ENABLE",
                    bundle.getBoolean("KEY_LOW_ALARM_ENABLE", false)
                )
            }

            "KEY_LOW_ALARM_LEVEL" -> {
                bundleSendSharedPrefToService.putInt(
                    "KEY_LOW_ALARM_LEVEL",
                    bundle.getInt("KEY_LOW_ALARM_LEVEL", 20)
                )
            }

            "KEY_LOW_ALARM_DURATION" -> {
                bundleSendSharedPrefToService.putInt(
                    "KEY_LOW_ALARM_DURATION",
                    bundle.getInt("KEY_LOW_ALARM_DURATION", 120000)
                )
            }

            "KEY_LOW_ALARM_RINGTONE_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_LOW_ALARM_RINGTONE_ENABLE",
                    bundle.getBoolean("KEY_LOW_ALARM_RINGTONE_ENABLE", true)
                )
            }

            "KEY_LOW_ALARM_RINGTONE_URI" -> {
                // The default alarm URI is looked up on every call, even when the input already
                // holds a URI, because Kotlin evaluates the argument before getString runs.
                bundleSendSharedPrefToService.putString(
                    "KEY_LOW_ALARM_RINGTONE_URI",
                    bundle.getString(
                        "KEY_LOW_ALARM_RINGTONE_URI",
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                    )
                )
            }

            "KEY_LOW_ALARM_VIBRATION_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_LOW_ALARM_VIBRATION_ENABLE",
                    bundle.getBoolean("KEY_LOW_ALARM_VIBRATION_ENABLE", true)
                )
            }

            "KEY_FULL_ALARM_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_FULL_ALARM_ENABLE",
                    bundle.getBoolean("KEY_FULL_ALARM_ENABLE", false)
                )
            }

            "KEY_FULL_ALARM_LEVEL" -> {
                bundleSendSharedPrefToService.putInt(
                    "KEY_FULL_ALARM_LEVEL",
                    bundle.getInt("KEY_FULL_ALARM_LEVEL", 80)
                )
            }

            "KEY_FULL_ALARM_DURATION" -> {
                bundleSendSharedPrefToService.putInt(
                    "KEY_FULL_ALARM_DURATION",
                    bundle.getInt("KEY_FULL_ALARM_DURATION", 120000)
                )
            }

            "KEY_FULL_ALARM_RINGTONE_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_FULL_ALARM_RINGTONE_ENABLE",
                    bundle.getBoolean("KEY_FULL_ALARM_RINGTONE_ENABLE", true)
                )
            }

            "KEY_FULL_ALARM_RINGTONE_URI" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_FULL_ALARM_RINGTONE_URI",
                    bundle.getString(
                        "KEY_FULL_ALARM_RINGTONE_URI",
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                    )
                )
            }

            "KEY_FULL_ALARM_VIBRATION_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_FULL_ALARM_VIBRATION_ENABLE",
                    bundle.getBoolean("KEY_FULL_ALARM_VIBRATION_ENABLE", true)
                )
            }

            "KEY_SILENT_MODE" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_SILENT_MODE",
                    bundle.getString("KEY_SILENT_MODE", "SILENT_MODE_AUTO_SYSTEM")
                )
            }

            "KEY_SELECTED_SAVER_MODE" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_SELECTED_SAVER_MODE",
                    bundle.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM")
                )
            }

            "KEY_INDICATOR_TYPE" -> {
                bundleSendSharedPrefToService.putString(
                    "KEY_INDICATOR_TYPE",
                    bundle.getString("KEY_INDICATOR_TYPE", "INDICATOR_TYPE_CURRENT")
                )
            }

            "KEY_INDICATOR_HIGH_PRIORITY_ENABLE" -> {
                bundleSendSharedPrefToService.putBoolean(
                    "KEY_INDICATOR_HIGH_PRIORITY_ENABLE",
                    bundle.getBoolean("KEY_INDICATOR_HIGH_PRIORITY_ENABLE", true)
                )
            }

            "KEY_DELETE_ALL_HISTORY", "KEY_DELETE_ALL_WHITELIST" -> {}
            else -> return
        }

        // The message is built first, but it is dropped when not bound.
        message.data = bundleSendSharedPrefToService
        if (!isBound) {
            return
        }
        // send can throw RemoteException, and this method doesn't catch it. Callers such as
        // fillWhitelist wrap the call in their own try.
        serviceMessenger?.send(message)
    }

    /**
     * Starts a main-thread loop that asks for battery data once a second. If isBound or
     * isForeground is already false, the loop body never runs and the job finishes at once.
     */
    private fun getBatteryDataFromService() {
        try {
            // 3: request battery data
            val message = Message.obtain(null, 3, hashCode(), 0)
            // This template is never sent itself; each round sends a copy, so replyTo and arg1
            // stay the same.
            message.replyTo = replyMessenger

            // The Main dispatcher keeps the loop on the same thread as the lifecycle callbacks
            // that change isBound and isForeground.
            getBatteryDataJob = CoroutineScope(Dispatchers.Main).launch {
                while (isBound && isForeground) {
                    try {
                        // Before the connection arrives, serviceMessenger is null and the send is
                        // skipped without error. A dead service makes send throw, and that
                        // exception is ignored.
                        // A Message is recycled once its handler has run it, so each round sends
                        // a fresh copy.
                        serviceMessenger?.send(Message.obtain(message))
                    } catch (_: Exception) {
                    }
                    // Suspends the coroutine without blocking the main thread, and it is also
                    // where cancellation from onPause takes effect.
                    delay(1000)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Sends one of three commands as what == 5. Each branch writes KEY_SEND_COMMAND itself, so an
     * unknown or missing command returns before anything is built or sent.
     */
    fun sendCommandToService(bundle: Bundle) {
        // 5: command for the service
        val message = Message.obtain(null, 5, hashCode(), 0)
        // The reply Messenger lets the service answer this command.
        message.replyTo = replyMessenger
        val command = bundle.getString("KEY_SEND_COMMAND") ?: return

        val bundleSendCommandToService = Bundle()
        when (command) {
            "COMMAND_RESET_SETTING" -> {
                // COMMAND_RESET_SETTING is the only command that carries extra data: the
                // KEY_CURRENT_UNIT value from the input.
                bundleSendCommandToService.putString(
                    "KEY_SEND_COMMAND",
                    "COMMAND_RESET_SETTING"
                )
                bundleSendCommandToService.putString(
                    "KEY_CURRENT_UNIT",
                    bundle.getString("KEY_CURRENT_UNIT", "")
                )
            }

            "COMMAND_ERASE_DATA" -> {
                bundleSendCommandToService.putString("KEY_SEND_COMMAND", "COMMAND_ERASE_DATA")
            }

            "COMMAND_EXIT_COMPLETELY" -> {
                bundleSendCommandToService.putString(
                    "KEY_SEND_COMMAND",
                    "COMMAND_EXIT_COMPLETELY"
                )
            }

            else -> return
        }

        // Like sendSharedPrefToService, this drops the message when not bound and does nothing
        // while serviceMessenger is null.
        message.data = bundleSendCommandToService
        if (!isBound) {
            return
        }
        serviceMessenger?.send(message)
    }
}
