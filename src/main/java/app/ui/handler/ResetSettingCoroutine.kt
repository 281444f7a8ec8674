/*
 * Asks the service to delete the whole whitelist and switches the night mode setting. It then
 * shows a toast and recreates the activity half a second later.
 */
package app.ui.handler

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingResetFragment
import app.settings.SystemUtil
import theme.ThemeManager

suspend fun resetSettingCoroutine(bundle: Bundle, activity: FragmentActivity, fragment: SettingResetFragment) {
    try {
        bundle.clear()
        bundle.putString("KEY_SEND_SHARED_PREF", "KEY_DELETE_ALL_WHITELIST")
        (activity as MainActivity).sendSharedPrefToService(bundle)
        val state = SystemUtil.getNightMode((activity as MainActivity).applicationContext)
        // A state of 16 selects MODE_NIGHT_NO, and any other value selects MODE_NIGHT_YES.
        if (state == 16) {
            ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    } catch (ignored: Exception) {
    }
    // Any failure above, including a failed MainActivity cast, is swallowed, so the toast and the
    // recreate still run.
    Toast.makeText(activity, fragment.resources.getString(R.string.resetting_all_settings), Toast.LENGTH_SHORT).show()
    delay(500)
    activity.recreate()
}
