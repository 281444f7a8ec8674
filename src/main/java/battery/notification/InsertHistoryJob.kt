/*
 * Stores a new history record through the repository.
 */
package battery.notification

import app.battery.History
import me.melmera.batterymaster.service.BatteryService

internal suspend fun BatteryService.insertHistory(record: History) {
    mainRepository.insertHistory(record)
}
