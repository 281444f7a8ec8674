package app.settings

import android.app.usage.UsageStats
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager

/**
 * Counts the recently used apps plus every active drain source and publishes the total
 * through [SystemUtil.backgroundProcessCount].
 */
internal fun updateBackgroundProcessCount(
    usageStats: ArrayList<UsageStats>,
    context: Context,
    preferences: SharedPreferences,
    packageManager: PackageManager
) {
    // Each recently used app counts once, and each enabled source below adds one more.
    var count = usageStats.size
    if (SystemUtil.isBrightnessTooHigh(context, preferences)) {
        count++
    }
    if (SystemUtil.isScreenTimeoutTooLong(context, preferences)) {
        count++
    }
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        count++
    }
    if (SystemUtil.isBluetoothEnabled(packageManager, preferences)) {
        count++
    }
    if (SystemUtil.isAutoSyncEnabled(preferences)) {
        count++
    }
    // Auto-rotate adds one more to the total. For example, 3 apps plus GPS gives 4, or 5 with it.
    val total = if (SystemUtil.isScreenRotateOn(context, preferences)) count + 1 else count
    SystemUtil.backgroundProcessCount.postValue(total)
}
