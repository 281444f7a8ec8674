/*
 * Routes clicks from four settings screens through one View.OnClickListener: each public
 * constructor pairs a fixed index with that screen's fragment and a Dialog or Bundle, and onClick
 * casts both back by that index. The branches store the user's choice in shared preferences, send
 * it or a reset command to the service through MainActivity, and dismiss the dialog. The
 * hibernation and reset branches then continue in a coroutine on the main dispatcher.
 */
package app.ui.handler

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.settings.SystemUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment
import me.melmera.batterymaster.ui.fragment.SettingResetFragment
import java.util.Locale

class CustomModeClickListener private constructor(
    val index: Int,
    val arg1: Any,
    val arg2: Any
) : View.OnClickListener {

    /**
     * Indexes are 0 for saver mode, 1 for the overheating switch, 2 for hibernation and 3 for
     * reset, which onClick reaches through its else branch.
     */
    constructor(fragment: SaverModeFragment2, dialog: Dialog) : this(0, fragment, dialog)
    constructor(fragment: SettingFragment, bundle: Bundle) : this(1, fragment, bundle)
    constructor(fragment: SettingHibernationFragment, dialog: Dialog) : this(2, fragment, dialog)
    constructor(fragment: SettingResetFragment, dialog: Dialog) : this(3, fragment, dialog)

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val fragment = arg1 as SaverModeFragment2
                val dialog = arg2 as Dialog

                val sharedPref = fragment.appSharedPref
                // commit() writes synchronously, so the value is stored before the dialog closes
                // and the radio buttons refresh.
                sharedPref.edit().putString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM").commit()
                dialog.dismiss()
                fragment.updateRadioButtons()
            }

            1 -> {
                val fragment = arg1 as SettingFragment
                val bundle = arg2 as Bundle

                val sharedPref = fragment.getSharedPref()
                // This listener must be set on the SwitchCompat itself; its checked state is both
                // stored and sent.
                val switch = v as SwitchCompat
                sharedPref.edit().putBoolean("KEY_OVERHEATING_ALERT", switch.isChecked).apply()

                // The Bundle is shared across clicks, so it is cleared and refilled with just the
                // key name and its new value.
                bundle.clear()
                bundle.apply {
                    putString("KEY_SEND_SHARED_PREF", "KEY_OVERHEATING_ALERT")
                    putBoolean("KEY_OVERHEATING_ALERT", switch.isChecked)
                }
                val activity = fragment.activity
                (activity as MainActivity?)?.sendSharedPrefToService(bundle)
            }

            2 -> {
                val fragment = arg1 as SettingHibernationFragment
                val dialog = arg2 as Dialog

                SystemUtil.dialogShown = true
                try {
                    //open accessibility settings
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    fragment.startActivity(intent)

                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch { accessibilityPermissionRedirect(fragment) }

                } catch (_: ActivityNotFoundException) {
                }
                // Reached even if no activity handled the intent, since the catch swallows
                // ActivityNotFoundException.
                dialog.dismiss()
            }

            else -> {
                val fragment = arg1 as SettingResetFragment
                val minDialog = arg2 as Dialog

                // With no attached activity nothing happens, not even dismissing the dialog.
                fragment.activity?.let { activity ->
                    minDialog.dismiss()
                    // reset both preference stores, keeping the unit and the first-open timestamp
                    val sharedPref = fragment.sharedPref
                    // The defaults matter: after the clears, a missing unit is written back as an
                    // empty string and a missing timestamp as -1.
                    val unit = sharedPref.getString("KEY_CURRENT_UNIT", "")
                    val firstOpenAppTimestamp = fragment.appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", -1L)
                    sharedPref.edit().clear().apply()
                    sharedPref.edit().putString("KEY_CURRENT_UNIT", unit).apply()

                    fragment.appSharedPref.edit().clear().apply()
                    fragment.appSharedPref.edit().putLong("FIRST_OPEN_APP_TIMESTAMP", firstOpenAppTimestamp).apply()

                    val bundle = Bundle()
                    bundle.apply {
                        putString("KEY_SEND_COMMAND", "COMMAND_RESET_SETTING")
                        putString("KEY_CURRENT_UNIT", unit)
                    }
                    (activity as MainActivity).sendCommandToService(bundle)

                    // The app locale reverts to the system locale, and the fragment's resources
                    // switch to its language code, lowercased with that locale's rules.
                    SystemUtil.locale = SystemUtil.systemLocale
                    val newLang = SystemUtil.systemLocale.language
                    val resources = fragment.resources
                    val displayMetrics = resources.displayMetrics
                    val configuration = resources.configuration
                    configuration.setLocale(Locale(newLang.lowercase(SystemUtil.locale)))
                    resources.updateConfiguration(configuration, displayMetrics)

                    // The finished bundle, activity and fragment are passed on to
                    // resetSettingCoroutine.
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch { resetSettingCoroutine(bundle, activity, fragment) }
                }
            }
        }
    }
}
