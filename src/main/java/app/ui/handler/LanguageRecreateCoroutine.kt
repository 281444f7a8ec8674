/*
 * Waits 200 ms, then recreates the fragment's activity, or does nothing if there is none.
 */
package app.ui.handler

import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment

suspend fun languageRecreateCoroutine(fragment: SettingLanguageFragment) {
    val SettingLanguageFragment = fragment
    delay(200)
    SettingLanguageFragment.activity?.recreate()
}
