/*
 * Inserts the history record again through the repository.
 */
package battery.notification

import app.battery.History
import me.melmera.batterymaster.service.BatteryService

internal suspend fun BatteryService.insertHistoryRetry(record: History) {
    mainRepository.insertHistory(record)
}
