package me.melmera.batterymaster.ui.activity

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.battery2.BaseFullAlarmActivity
import app.battery.ui.ButtonLayoutHolder
import com.airbnb.lottie.LottieAnimationView
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.whitelist.ClickHandler
import locale.LocaleContextWrapper
import me.melmera.batterymaster.R
import app.settings.SystemUtil

/**
 * Full-screen full-battery alarm that shows over the lock screen and closes itself once the
 * charger is unplugged. The twin of LowAlarmActivity.
 */
class FullAlarmActivity : BaseFullAlarmActivity() {

    companion object {
        const val INITIAL_FLAGS = 0
    }

    val batteryReceiver = BatteryChangedReceiver()

    lateinit var binding: ButtonLayoutHolder
    lateinit var intentFilter: IntentFilter

    lateinit var sharedPref: SharedPreferences

    private var screenOnJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.intentFilter = IntentFilter()
        this.intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // Battery-changed is a sticky broadcast, so registering delivers the current state at
        // once; if no charger is plugged in, the activity finishes straight away.
        registerReceiver(batteryReceiver, this.intentFilter)
        val languageKey = sharedPref.getString("KEY_LANGUAGE", "LANGUAGE_SYSTEM")
        // Maps the stored language key to a language code, and any unrecognised key falls back to
        // English. Java uses the legacy code "in" for Indonesian.
        val localeContext = LocaleContextWrapper(this).wrap(this, when (languageKey) {
            "LANGUAGE_SYSTEM" -> SystemUtil.systemLocale.language
            "LANGUAGE_ENGLISH" -> Locale("en").language
            "LANGUAGE_SPANISH" -> Locale("es").language
            "LANGUAGE_FRENCH" -> Locale("fr").language
            "LANGUAGE_HINDI" -> Locale("hi").language
            "LANGUAGE_INDONESIAN" -> Locale("in").language
            "LANGUAGE_ARABIC" -> Locale("ar").language
            "LANGUAGE_PORTUGUESE" -> Locale("pt").language
            "LANGUAGE_RUSSIAN" -> Locale("ru").language
            "LANGUAGE_KOREAN" -> Locale("ko").language
            "LANGUAGE_PERSIAN" -> Locale("fa").language
            "LANGUAGE_TURKISH" -> Locale("tr").language
            "LANGUAGE_ROMANIA" -> Locale("ro").language
            "LANGUAGE_VIETNAMESE" -> Locale("vi").language
            "LANGUAGE_SERBIAN" -> Locale("sr").language
            "LANGUAGE_THAI" -> Locale("th").language
            else -> "en"
        })
        // This must run before the layout is inflated, so that strings in the alarm view resolve
        // in the chosen language.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(
            localeContext.resources.configuration,
            localeContext.resources.displayMetrics
        )
        val rootView = layoutInflater.inflate(R.layout.activity_full_alarm, null, false)
        val constraintLayout = rootView as ConstraintLayout
        // A missing view fails here with its resource name, instead of failing later at its first
        // use.
        fun <T : View> requireChild(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        this.binding = ButtonLayoutHolder(
            constraintLayout,
            constraintLayout,
            requireChild<AppCompatImageView>(R.id.battery_icon),
            requireChild<LottieAnimationView>(R.id.bell_alarm),
            requireChild<AppCompatButton>(R.id.btn_dismiss),
            requireChild<TextView>(R.id.tv_full_battery),
            1
        )
        // From API 27 these activity attributes replace the deprecated window flags; the flags
        // below are still added for older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        // Show the alarm above the lock screen and keep the screen on
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With a secure lock this asks the user to unlock. The null callback means the outcome
            // is not observed.
            km.requestDismissKeyguard(this, null)
        }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        this.binding.button.setOnClickListener(ClickHandler(this))

        // Stop keeping the screen on once the configured alarm duration has passed
        screenOnJob = CoroutineScope(Dispatchers.Main).launch {
            // The duration is in milliseconds, and the default of 120000 is two minutes.
            val i = sharedPref.getInt("KEY_FULL_ALARM_DURATION", 120000)
            delay(i.toLong())
            // Only the keep-screen-on flag is cleared; the alarm itself stays open until dismissed
            // or until the charger is unplugged.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(batteryReceiver)
        screenOnJob?.cancel()
        super.onDestroy()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Resources are accessed before applying the override on API levels below 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            resources
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        try {
            val localeContext = LocaleContextWrapper(this)
            // The base context is wrapped with the selected locale so that resources use it from
            // the very first lookup.
            super.attachBaseContext(localeContext.wrap(newBase, SystemUtil.locale.language))
        } catch (e: Exception) {
        }
    }

    // Closes the alarm as soon as the charger is unplugged
    inner class BatteryChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // EXTRA_PLUGGED is 0 on battery and positive for a charger source. The -1
                    // default covers a missing extra, so only running on battery closes the alarm.
                    val v = intent!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                    if (v == 0) {
                        finish()
                    }
                }
            }
        }
    }

}
