/*
 * Waits 200 ms, then recreates the fragment's activity unless the fragment is detached.
 */
package app.ui.handler

import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment

suspend fun languageRecreate12Coroutine(fragment: SettingLanguageFragment) {
    delay(200)
    fragment.activity?.recreate()
}
