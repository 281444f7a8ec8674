package app.repository

import androidx.lifecycle.LiveData

import app.battery.History
import app.db.dao.WhitelistDao
import app.history.HistoryDao

/**
 * The one access point of the view model and the battery service to the database.
 */
class MainRepository(val historyDao: HistoryDao, val whitelistDao: WhitelistDao) {
    fun getLastHistory(): LiveData<History?> = historyDao.getLatest()

    suspend fun insertHistory(history: History): Long = historyDao.insert(history)

    suspend fun closeLastHistory(history: History) = historyDao.update(history)

    suspend fun deleteAllHistory() = historyDao.deleteAll()

    suspend fun deleteAllWhitelist() = whitelistDao.deleteAll()
}
