/*
 * Closes the last stored history entry through the repository.
 */
package battery.notification

import app.battery.History
import me.melmera.batterymaster.service.BatteryService

internal suspend fun BatteryService.closeLastHistory(record: History) {
    mainRepository.closeLastHistory(record)
}
