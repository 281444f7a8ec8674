package app.history

import androidx.lifecycle.LiveData

import app.battery.History

/**
 * Room DAO of the history table; HistoryDaoImpl holds its queries. The suspend methods run on
 * Room's query executor, the LiveData ones re-run whenever the table changes.
 */
interface HistoryDao {
    suspend fun insert(history: History): Long

    suspend fun update(history: History)

    suspend fun deleteAll()

    fun getAll(): LiveData<List<History>>

    fun getBetween(from: Long, to: Long): LiveData<List<History>>

    fun getCompletedBetween(from: Long, to: Long): LiveData<List<History>>

    fun countBetween(from: Long, to: Long): LiveData<Int>

    fun getLatest(): LiveData<History?>
}
