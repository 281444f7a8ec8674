/*
 * Estimates how long the remaining charge lasts with the screen on and off, retrying once a second
 * until the on-screen hours or minutes are no longer -1. Each pass averages the on-screen and
 * off-screen current samples, then divides the charge counter by each average. It splits the
 * results into whole hours and leftover minutes, keeps the fractional hours on the service and
 * publishes the battery object again.
 */
package battery.notification

import kotlinx.coroutines.delay
import me.melmera.batterymaster.service.BatteryService
import kotlin.math.abs

internal suspend fun BatteryService.initCalRemainingTimes() {
    // Without a battery snapshot there is nothing to estimate; otherwise this same object is read
    // and updated on every pass.
    val battery = this.battery.value ?: return
    var shouldContinue = true
    while (shouldContinue) {
        if (battery.onScreenRemainingHours != -1
            || battery.onScreenRemainingMinutes != -1
        ) {
            shouldContinue = false
        } else {
            try {
                // An empty on-screen list throws here; the catch swallows it and the loop retries
                // after the delay.
                check(battery.currentOnScreenList.isNotEmpty())
                battery.avgCurrentOnScreen =
                    battery.currentOnScreenList.average().toInt()
                battery.avgCurrentOffScreen =
                    battery.currentOffScreenList.average().toInt()
                (battery.chargeCounter.toFloat() / abs(battery.avgCurrentOnScreen).toFloat()).also {
                    onScreenRemainingHours = it
                    battery.onScreenRemainingHours = it.toInt()
                }
                // Minutes come from the fractional hours: 2.75 hours gives 2 hours and (2.75 - 2)
                // * 60 = 45 minutes.
                battery.onScreenRemainingMinutes =
                    ((onScreenRemainingHours - battery.onScreenRemainingHours) * 60f).toInt()
                (battery.chargeCounter.toFloat() / abs(battery.avgCurrentOffScreen).toFloat()).also {
                    offScreenRemainingHours = it
                    battery.offScreenRemainingHours = it.toInt()
                }
                battery.offScreenRemainingMinutes =
                    ((offScreenRemainingHours - battery.offScreenRemainingHours) * 60f).toInt()
                this.battery.value = battery
            } catch (ignored: Exception) {
            }
            delay(1000)
        }
    }
}
