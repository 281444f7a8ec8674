/*
 * After 200 ms, recreates the fragment's activity, doing nothing when it is detached.
 */
package app.ui.handler

import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment

suspend fun languageRecreateTask11(fragment: SettingLanguageFragment) {
    delay(200)
    val activity = fragment.activity
    activity?.recreate()
}
