/*
 * While the screen is off, samples the battery current every 900000 ms (15 minutes) and pushes
 * each reading into the off-screen sample window. It stops once the device becomes interactive or
 * no power manager is available. The shared counter rises on every pass, but a sample is taken
 * only when the counter is already positive and the battery reports discharging.
 */
package battery.notification

import android.os.BatteryManager
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import me.melmera.batterymaster.service.BatteryService

internal suspend fun BatteryService.offScreenConsumeUpdate(period: Ref.IntRef) {
    var shouldContinue = true
    while (shouldContinue) {
        if (powerManager?.isInteractive != false) {
            shouldContinue = false
        } else {
            if (period.element > 0) {
                if (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
                    == BatteryManager.BATTERY_STATUS_DISCHARGING
                ) {
                    battery.value?.apply {
                        current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                        // When the stored unit preference marks microamps, the reading is divided
                        // by 1000, so 250000 becomes 250.
                        if (sharedPref.getString(
                                "KEY_CURRENT_UNIT",
                                ""
                            ) == "CURRENT_UNIT_MICROAMPE"
                        ) {
                            current /= 1000
                        }
                        try {
                            // Dropping the oldest sample before appending keeps the window length
                            // fixed; on an empty list the removal throws and the new sample is
                            // discarded.
                            currentOffScreenList.removeAt(0)
                            currentOffScreenList.add(current)
                            this@offScreenConsumeUpdate.battery.value = this
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            period.element++
            delay(900000)
        }
    }
}
