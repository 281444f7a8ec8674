/*
 * After 300 ms, shows or hides the whitelist card to match isChecked and stores that state as
 * KEY_WHITELIST_ENABLE.
 */
package app.ui.handler

import android.view.View
import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment

suspend fun whitelistCardVisibilityCoroutine(isChecked: Boolean, fragment: SettingWhitelistFragment) {
    delay(300)
    if (isChecked) {
        fragment.binding.whitelistCard.visibility = View.VISIBLE
    }
    else {
        fragment.binding.whitelistCard.visibility = View.GONE
    }
    // commit writes synchronously on the calling thread.
    fragment.appSharedPref.edit().putBoolean("KEY_WHITELIST_ENABLE", isChecked).commit()
}
