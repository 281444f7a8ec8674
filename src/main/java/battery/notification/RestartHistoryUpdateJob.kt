package battery.notification

import app.battery.History
import me.melmera.batterymaster.service.BatteryService

/**
 * Only closes the last record; no new record is inserted.
 */
internal suspend fun BatteryService.restartHistoryUpdate(record: History) {
    mainRepository.closeLastHistory(record)
}
