/*
 * Maps the battery plug type reported by BatteryManager to the notification icon drawable, and
 * holds a shared number format fixed to the English locale so its output does not depend on the
 * device locale.
 */
package app.settings

import android.os.BatteryManager
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import me.melmera.batterymaster.R

object NotificationIcons {

    @JvmField
    val numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat

    fun getIconRes(status: Int?): Int {
        return when (status) {
            BatteryManager.BATTERY_PLUGGED_AC -> R.drawable.ic_notification_ac
            BatteryManager.BATTERY_PLUGGED_USB -> R.drawable.ic_notification_usb
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> R.drawable.ic_notification_wireless
            // Null and any other value, including the unplugged value, both fall back to the eco
            // icon.
            null -> R.drawable.ic_notification_eco
            else -> R.drawable.ic_notification_eco
        }
    }
}
