/*
 * Waits 200 milliseconds, then recreates the fragment's host activity if it is attached.
 */
package app.ui.handler

import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment

suspend fun SettingLanguageFragment.onViewCreatedSecondRecreate() {
    delay(200L)
    activity?.recreate()
}
