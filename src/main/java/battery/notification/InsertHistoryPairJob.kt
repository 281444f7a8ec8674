/*
 * Closes the previous history entry, then inserts the next one, in that order.
 */
package battery.notification

import app.battery.History
import me.melmera.batterymaster.service.BatteryService

internal suspend fun BatteryService.insertHistoryPair(record: History, secondRecord: History) {
    mainRepository.closeLastHistory(record)
    mainRepository.insertHistory(secondRecord)
}
