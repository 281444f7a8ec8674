/*
 * Checks each whitelisted package with the package manager. For each one that cannot be found, it
 * asks the service, through MainActivity, to delete that entry. The same bundle is cleared and
 * refilled for every deletion request. Afterwards a main-thread coroutine gives the list to the
 * fragment's adapter and hides the loading animation.
 */
package app.ui.handler

import android.os.Bundle
import android.view.View
import app.battery.Whitelist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment

suspend fun whitelistPruneCoroutine(whitelist: MutableList<Whitelist>, fragment: SettingWhitelistFragment, bundle: Bundle) {
    val whitelistList = whitelist
    val settingWhitelistFragment = fragment
    val bundleToSend = bundle
    // Walks the list by index and removes nothing from it, so a missing package is still in the
    // list submitted below.
    for (i in whitelistList.indices) {
        try {
            try {
                settingWhitelistFragment.packageManager.getApplicationInfo(whitelistList[i].packageName, 0)
            } catch (e: Exception) {
                // The app is no longer installed: ask for it to be removed from the whitelist
                settingWhitelistFragment.activity?.apply {
                    // Clearing drops the previous request's keys, so no old package or name is
                    // sent along.
                    bundleToSend.clear()
                    bundleToSend.putString("KEY_SEND_SHARED_PREF", "KEY_DELETE_WHITELIST")
                    bundleToSend.putString("KEY_WHITELIST_PACKAGE_NAME", whitelistList[i].packageName)
                    bundleToSend.putString("KEY_WHITELIST_NAME", whitelistList[i].name)
                    (this as MainActivity).sendSharedPrefToService(bundleToSend)
                }
            }
        } catch (e: Exception) {
            // Failures while reporting a removed app are ignored
        }
    }
    // Launched in a new scope and not awaited, so this function returns before the list is shown.
    CoroutineScope(Dispatchers.Main).launch {
        delay(300)
        // Skips the update if the fragment has no view by then, so binding and adapter are touched
        // only while a view exists.
        if (settingWhitelistFragment.view == null) return@launch
        settingWhitelistFragment.whitelistAdapter.differ.submitList(whitelistList)
        settingWhitelistFragment.binding.loadingAnimation.visibility = View.GONE
        settingWhitelistFragment.whitelistAdapter.notifyDataSetChanged()
    }
}
