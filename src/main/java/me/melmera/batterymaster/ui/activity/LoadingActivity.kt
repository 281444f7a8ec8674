/*
 * Shows a startup screen that prepares the app, then either waits on the battery service or moves
 * on to MainActivity. onCreate sets Firebase remote config defaults, applies the saved language,
 * styles the system bars, starts BatteryService, caches the real display size and records a
 * first-open timestamp. It then branches on whether a current unit is stored. With none, it binds
 * to the service through serviceConnection, registers replyMessenger and requests a value; replies
 * reach the BatteryMessageHandler that replyMessenger wraps. Otherwise it moves legacy keys from
 * sharedPref into the "sharedPrefApp" file once and calls launchMainActivity, while onStart and
 * onStop bind and unbind around visibility with isBound as the guard.
 */
package me.melmera.batterymaster.ui.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.Display
import android.view.View
import android.view.WindowManager

import androidx.core.content.edit
import androidx.core.graphics.toColorInt

import com.google.firebase.FirebaseApp

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import app.battery2.BaseLoadingActivity
import app.battery2.BatteryMessageHandler

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import locale.LocaleContextWrapper

import me.melmera.batterymaster.R
import me.melmera.batterymaster.databinding.ActivityLoadingBinding
import me.melmera.batterymaster.service.BatteryService

import com.google.firebase.functions.ktx.functions
import task.result.LongTaskResult

import theme.ThemeManager

import app.settings.SystemUtil

class LoadingActivity : BaseLoadingActivity() {

    /**
     * Inflated in onCreate before any view access; setContentView uses its root only after the
     * language is applied.
     */
    lateinit var binding: ActivityLoadingBinding
    /**
     * Read for the language and current unit, and the source file for the legacy keys moved into
     * appSharedPref.
     */
    lateinit var sharedPref: SharedPreferences
    /**
     * Holds the coroutine that sends the second value request in onServiceConnected.
     */
    var launchJob: Job? = null
    var batteryCalibration = ArrayList<Int>()
    /**
     * The "sharedPrefApp" file, assigned in onCreate before its first read there.
     */
    lateinit var appSharedPref: SharedPreferences
    lateinit var mBundle: Bundle

    /**
     * Suppresses the lint warning for the synchronous commit = true edits in the migration block.
     */
    @SuppressLint("ApplySharedPref")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadingBinding.inflate(layoutInflater)

        // Firebase must be initialized before any Firebase.functions or Firebase.remoteConfig call
        // below.
        FirebaseApp.initializeApp(application)
        // The empty completion listener means the outcome of this "getTime" call is not used in
        // this method.
        SystemUtil.fetchData(Firebase.functions.getHttpsCallable("getTime").call().continueWith(LongTaskResult.ZERO_KIND)).addOnCompleteListener { }
        // Picks 1, 2 or 3 with equal chance on each launch and stores it in SystemUtil for other
        // code to read.
        SystemUtil.randomVariant = (1..3).random()

        val configSettings = remoteConfigSettings {
            // The two literals never match, so the minimum fetch interval is always 3600 seconds,
            // not 30.
            minimumFetchIntervalInSeconds = if ("production" == "development") 30L else 3600L
        }
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)

        // Remote config returns these values for any key that has no fetched and activated value.
        val defaults = HashMap<String, Any>()
        defaults["first_open_app_show_ad_duration"] = 28800000
        defaults["load_ad_timeout"] = 10000
        defaults["display_ad_enabled"] = false
        defaults["monitor_ad_enabled"] = false
        defaults["saver_mode_ad_enabled"] = false
        defaults["custom_saver_mode_ad_enabled"] = false
        defaults["history_ad_enabled"] = false
        defaults["setting_ad_enabled"] = false
        defaults["optimized_ad_enabled"] = false
        defaults["analyze_ad_enabled"] = false
        defaults["main_activity_finish_duration"] = 60000
        defaults["exit_process_duration"] = 3600000
        // A JSON array string holding one package name, not a list object.
        defaults["whitelist"] = "[\"com.google.android.gms\"]"
        defaults["monitor_ad_unit_id"] = "ca-app-pub-0000000000000000/0000000000"
        defaults["saver_mode_ad_unit_id"] = "ca-app-pub-0000000000000000/0000000000"
        defaults["custom_saver_mode_ad_unit_id"] = "ca-app-pub-0000000000000000/0000000000"
        defaults["history_ad_unit_id"] = "ca-app-pub-0000000000000000/0000000000"
        defaults["setting_ad_unit_id"] = "ca-app-pub-0000000000000000/0000000000"
        defaults["optimized_ad_unit_id"] = "ca-app-pub-0000000000000000/0000000000"
        defaults["analyze_ad_unit_id"] = "ca-app-pub-0000000000000000/1111111111"
        Firebase.remoteConfig.setDefaultsAsync(defaults)
        // Not awaited, so config reads made soon after may still return the defaults above.
        Firebase.remoteConfig.fetchAndActivate()

        // Zero for both animations turns off the transition into this activity.
        overridePendingTransition(0, 0)

        val languageCode = sharedPref.getString("KEY_LANGUAGE", "LANGUAGE_SYSTEM")
        // A missing key falls back to "LANGUAGE_SYSTEM", which uses SystemUtil.systemLocale; for
        // example "LANGUAGE_PERSIAN" gives "fa", and any unknown stored string gives "en".
        val language = when (languageCode) {
            "LANGUAGE_ARABIC" -> Locale("ar").language
            "LANGUAGE_ENGLISH" -> Locale("en").language
            "LANGUAGE_FRENCH" -> Locale("fr").language
            "LANGUAGE_PORTUGUESE" -> Locale("pt").language
            "LANGUAGE_PERSIAN" -> Locale("fa").language
            "LANGUAGE_RUSSIAN" -> Locale("ru").language
            "LANGUAGE_SPANISH" -> Locale("es").language
            "LANGUAGE_KOREAN" -> Locale("ko").language
            "LANGUAGE_TURKISH" -> Locale("tr").language
            "LANGUAGE_INDONESIAN" -> Locale("in").language
            "LANGUAGE_SERBIAN" -> Locale("sr").language
            "LANGUAGE_VIETNAMESE" -> Locale("vi").language
            "LANGUAGE_ROMANIA" -> Locale("ro").language
            "LANGUAGE_HINDI" -> Locale("hi").language
            "LANGUAGE_THAI" -> Locale("th").language
            "LANGUAGE_SYSTEM" -> SystemUtil.systemLocale.language
            else -> "en"
        }

        val context = LocaleContextWrapper(this@LoadingActivity).wrap(this@LoadingActivity, language)
        resources.updateConfiguration(context.resources.configuration, context.resources.displayMetrics)

        binding.tvLoading.text = resources.getString(R.string.smart_optimization)
        setContentView(binding.root)

        // From API 30, content is laid out behind the system bars; older versions get the same
        // result through flags.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
        } else {
            // Clearing the translucent flag and enabling bar backgrounds lets the statusBarColor
            // set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (Build.VERSION.SDK_INT >= 26) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Theme mode 1 uses the accent color for the navigation bar, and every other mode
                // uses a fixed dark color.
                window.navigationBarColor =
                    if (ThemeManager.themeMode == 1) {
                        if (Build.VERSION.SDK_INT < 23) {
                            getResources().getColor(R.color.colorAccent)
                        } else {
                            getResources().getColor(R.color.colorAccent, /* theme= */ null)
                        }
                    } else {
                        "#02130E".toColorInt()
                    }
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        window.statusBarColor = Color.TRANSPARENT

        val intent = Intent(this@LoadingActivity, BatteryService::class.java)
        // The action string tells the service to start or resume; a failure to start is swallowed,
        // so loading continues.
        intent.action = "ACTION_START_OR_RESUME_SERVICE"
        try {
            startService(intent)
        } catch (ignored: Exception) {
        }

        // Real display size is read only once per process
        if (!SystemUtil.isDisplayMetricsLoaded) {
            // API 30 and up reads the activity's own display, while older versions use the window
            // manager's default display.
            val currentDisplay: Display? = if (Build.VERSION.SDK_INT >= 30) {
                this.display
            } else {
                (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            }
            // getRealMetrics fills SystemUtil.displayMetrics in place with the full screen size;
            // if no display is found, the flag is still set, so later launches do not retry.
            currentDisplay?.getRealMetrics(SystemUtil.displayMetrics)
            SystemUtil.isDisplayMetricsLoaded = true
        }

        val firstOpenAppTimestampKey = "FIRST_OPEN_APP_TIMESTAMP"
        appSharedPref = applicationContext.getSharedPreferences("sharedPrefApp", MODE_PRIVATE)
        // -1 marks that no first-open time has been stored yet.
        if (appSharedPref.getLong(firstOpenAppTimestampKey, -1L) == -1L) {
            val prefs = appSharedPref
            // The timestamp is written when the call completes, on success or failure, and it
            // comes from the local clock, not from the call's result.
            SystemUtil.fetchData(Firebase.functions.getHttpsCallable("getTime").call().continueWith(LongTaskResult.ZERO_KIND)).addOnCompleteListener {
                prefs.edit().putLong(firstOpenAppTimestampKey, System.currentTimeMillis()).apply()
            }
        }

        // A missing or empty unit sends the activity to the calibrating path and skips
        // launchMainActivity.
        if (sharedPref.getString("KEY_CURRENT_UNIT", "") == "") {
            binding.tvLoading.text = resources.getString(R.string.calibrating_the_battery)
            try {
                bindService(Intent(this@LoadingActivity, BatteryService::class.java), serviceConnection, BIND_AUTO_CREATE)
                // isBound is set only if bindService did not throw; onStart checks it to avoid
                // binding a second time.
                isBound = true
            } catch (ignored: Exception) {
            }
        } else {
            // The flag is committed before any key moves, so the migration never runs again on
            // later launches, even if a step below fails.
            if (!appSharedPref.getBoolean("KEY_MIGRATED_SHARED_PREFERENCES", false)) {
                appSharedPref.edit(commit = true) {
                    putBoolean("KEY_MIGRATED_SHARED_PREFERENCES", /* value= */ true)
                }

                // Each block copies one key into appSharedPref and then removes it from
                // sharedPref, with synchronous commits so the copy is on disk before the removal.
                if (sharedPref.contains("KEY_SELECTED_SAVER_MODE")) {
                    appSharedPref.edit(commit = true) {
                        putString(
                            "KEY_SELECTED_SAVER_MODE",
                            sharedPref.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM")
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("KEY_SELECTED_SAVER_MODE")
                    }
                }

                if (sharedPref.contains("KEY_HIBERNATION_MODE_ENABLE")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "KEY_HIBERNATION_MODE_ENABLE",
                            sharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", /* defValue= */ false)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("KEY_HIBERNATION_MODE_ENABLE")
                    }
                }

                if (sharedPref.contains("KEY_HIBERNATION_MODE_SUGGESTED")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "KEY_HIBERNATION_MODE_SUGGESTED",
                            sharedPref.getBoolean("KEY_HIBERNATION_MODE_SUGGESTED", /* defValue= */ false)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("KEY_HIBERNATION_MODE_SUGGESTED")
                    }
                }

                if (sharedPref.contains("KEY_WHITELIST_ENABLE")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "KEY_WHITELIST_ENABLE",
                            sharedPref.getBoolean("KEY_WHITELIST_ENABLE", /* defValue= */ false)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("KEY_WHITELIST_ENABLE")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS")) {
                    appSharedPref.edit(commit = true) {
                        putInt(
                            "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS",
                            sharedPref.getInt(
                                "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS",
                                /* defValue= */ 50
                            )
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT")) {
                    appSharedPref.edit(commit = true) {
                        putInt(
                            "SAVER_CUSTOM_MODE_SCREEN_TIMEOUT",
                            sharedPref.getInt(
                                "SAVER_CUSTOM_MODE_SCREEN_TIMEOUT",
                                /* defValue= */ 60_000
                            )
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_VIBRATE")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "SAVER_CUSTOM_MODE_VIBRATE",
                            sharedPref.getBoolean("SAVER_CUSTOM_MODE_VIBRATE", /* defValue= */ true)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_VIBRATE")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_BLUETOOTH")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "SAVER_CUSTOM_MODE_BLUETOOTH",
                            sharedPref.getBoolean("SAVER_CUSTOM_MODE_BLUETOOTH", /* defValue= */ false)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_BLUETOOTH")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_SYNC")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "SAVER_CUSTOM_MODE_SYNC",
                            sharedPref.getBoolean("SAVER_CUSTOM_MODE_SYNC", /* defValue= */ false)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_SYNC")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK",
                            sharedPref.getBoolean("SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK", /* defValue= */ false)
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK")
                    }
                }

                if (sharedPref.contains("SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE")) {
                    appSharedPref.edit(commit = true) {
                        putBoolean(
                            "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE",
                            sharedPref.getBoolean(
                                "SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE",
                                /* defValue= */ false
                            )
                        )
                    }
                    sharedPref.edit(commit = true) {
                        remove("SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE")
                    }
                }
            }

            // Runs whether or not the migration ran on this launch.
            launchMainActivity()
        }
    }

    /**
     * Covers a return to the foreground while still waiting for a unit; on first start, onCreate
     * has already bound and set isBound, so this check skips a second bind.
     */
    override fun onStart() {
        super.onStart()
        SystemUtil.isBackground = false
        if (!isBound && sharedPref.getString("KEY_CURRENT_UNIT", "") == "") {
            try {
                bindService(Intent(this@LoadingActivity, BatteryService::class.java), serviceConnection, BIND_AUTO_CREATE)
                isBound = true
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Unbinds whenever the activity leaves view, so onStart must bind again if calibration is
     * still pending.
     */
    override fun onStop() {
        super.onStop()
        if (isBound) {
            unregisterAndUnbind()
            isBound = false
        }
        SystemUtil.isBackground = true
    }

    /**
     * Runs on the main thread, so the view calls are allowed: about 550 ms in total, with 200 ms
     * before stopping the animation, 50 ms before resetting it to frame 0 and 300 ms before
     * opening MainActivity. finish removes this screen from the back stack.
     */
    fun launchMainActivity() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            binding.loading.cancelAnimation()
            delay(50)
            binding.loading.frame = 0
            delay(300)
            startActivity(Intent(this@LoadingActivity, MainActivity::class.java))
            finish()
        }
    }


    /**
     * Below API 26, the resources getter is called before the override is applied and its value is
     * discarded.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Touch the resources before the override is applied on older versions
            resources
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }


    /**
     * True between a successful bindService call and unregisterAndUnbind.
     */
    var isBound: Boolean = false

    /**
     * Null until the service connects and again after it disconnects, which is why every send uses
     * a safe call.
     */
    var serviceMessenger: Messenger? = null
    /**
     * The handler holds this activity only through a WeakReference, so the messenger does not keep
     * it strongly reachable.
     */
    val replyMessenger = Messenger((BatteryMessageHandler(WeakReference(this))))

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        // The register message goes first, carrying replyMessenger, so the service has somewhere
        // to send answers to the requests that follow.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            serviceMessenger = Messenger(service)
            try {
                // replyTo on this message is how the service learns where to send replies.
                val registerMsg = Message.obtain(null, BatteryService.MSG_REGISTER_CLIENT)
                registerMsg.replyTo = replyMessenger
                serviceMessenger?.send(registerMsg)

                // 3: request for the current value
                serviceMessenger?.send(
                    Message.obtain(
                        null, 3,
                        /* arg1= */
                        hashCode(),
                        /* arg2= */ 0
                    )
                )

                // Unlike the message above, whose arg1 is the hash of the ServiceConnection
                // object, this one carries the activity's hash and its own replyTo.
                val valueRequest = Message.obtain(
                    null, 3,
                    /* arg1= */
                    this@LoadingActivity.hashCode(),
                    /* arg2= */ 0
                ).apply { this.replyTo = this@LoadingActivity.replyMessenger }
                // Sent from a main-thread coroutine whose Job is kept in launchJob.
                launchJob = CoroutineScope(Dispatchers.Main).launch {
                    serviceMessenger?.send(valueRequest)
                }
            } catch (ignored: Exception) {
            }
        }

        // Called when the service's process goes away; the binding itself and isBound stay as they
        // were.
        override fun onServiceDisconnected(className: ComponentName) {
            serviceMessenger = null
        }
    }

    /**
     * Unregisters replyMessenger before unbinding so the service drops this client, and ignores a
     * RemoteException if the service is already gone.
     */
    fun unregisterAndUnbind() {
        if (isBound) {
            if (serviceMessenger != null) {
                try {
                    val msg = Message.obtain(null, BatteryService.MSG_UNREGISTER_CLIENT)
                    msg.replyTo = replyMessenger
                    serviceMessenger!!.send(msg)
                } catch (ignored: RemoteException) {
                }
            }
            // Unbinding resets isBound, so a repeat call does nothing.
            unbindService(serviceConnection)
            isBound = false
        }
    }

    companion object {
        /**
         * JvmField exposes the value to Java as a plain static field instead of through a getter.
         */
        @JvmField
        val INITIAL_VALUE = 0
    }
}
