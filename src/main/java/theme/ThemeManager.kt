package theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's night mode, as AppCompatDelegate holds it: MODE_NIGHT_FOLLOW_SYSTEM (-1),
 * MODE_NIGHT_NO (1) or MODE_NIGHT_YES (2).
 */
object ThemeManager {

    val themeMode: Int
        get() = AppCompatDelegate.getDefaultNightMode()

    @JvmStatic
    fun setNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
