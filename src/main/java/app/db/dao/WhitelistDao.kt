package app.db.dao

import androidx.lifecycle.LiveData

import app.battery.Whitelist

/**
 * Session operations on Whitelist values. The suspend methods finish through the continuation
 * passed last, while the observe methods return LiveData.
 */
interface WhitelistDao {
	suspend fun insert(session: Whitelist): Long

	suspend fun update(session: Whitelist)

	suspend fun delete(session: Whitelist)

	fun observeAll(): LiveData<List<Whitelist>>

	fun observeCount(whitelisted: Boolean): LiveData<Int>

	suspend fun count(): Int

	suspend fun findByName(name: String): Whitelist?

	suspend fun deleteAll()

	suspend fun countByName(name: String): Int
}
