package app.ui.handler

import kotlinx.coroutines.delay
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment

suspend fun recreateActivityCoroutine(
    fragment: SettingLanguageFragment
) {
    // Waits 200 ms; nothing happens when there is no activity.
    delay(200L)
    fragment.activity?.recreate()
}
