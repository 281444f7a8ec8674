/*
 * Recreates the activity 200 ms after being called, if still attached.
 */
package app.ui.handler

import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment

suspend fun SettingLanguageFragment.languageRecreateAltCoroutine2() {
    delay(200)

    activity?.recreate()
}
