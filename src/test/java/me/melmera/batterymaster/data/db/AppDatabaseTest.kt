/*
 * Checks AppDatabase's two DAOs, the repository over them and the migrations against an on-disk
 * database named app_db. open() registers the three migrations and runs queries on the calling
 * thread, so suspend calls inside runBlocking finish in order. current() attaches an observer and
 * drains the main looper, because Room's LiveData queries run only once observed. The last test
 * replaces the file with a hand-built version 3 schema and reopens it, which makes Room run the 3
 * to 4 migration.
 */
package me.melmera.batterymaster.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.battery.History
import app.battery.Whitelist
import app.db.migrations.WhitelistMigrations
import app.repository.MainRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: AppDatabase
    private lateinit var repository: MainRepository

    /**
     * Opening by name instead of in memory lets the migration test swap the file underneath and
     * open it again.
     */
    private fun open(): AppDatabase {
        val direct = Executor { it.run() }
        return Room.databaseBuilder(context, AppDatabase::class.java, "app_db")
            .addMigrations(WhitelistMigrations.MIGRATION_1_2, WhitelistMigrations.MIGRATION_2_3, WhitelistMigrations.MIGRATION_3_4)
            .allowMainThreadQueries()
            .setQueryExecutor(direct)
            .setTransactionExecutor(direct)
            .build()
    }

    @Before
    fun setUp() {
        database = open()
        repository = MainRepository(database.historyDao(), database.whitelistDao())
    }

    @After
    fun tearDown() = database.close()

    /**
     * The observer is empty; it only makes the LiveData active so value gets filled.
     */
    private fun <T> LiveData<T>.current(): T? {
        observeForever { }
        ShadowLooper.idleMainLooper()
        return value
    }

    /**
     * A null end marks an open record and also gives a null duration; record(1_000, 2_000, 70) has
     * duration 1_000, and every record has type 1 and start charge counter 3000.
     */
    private fun record(start: Long, end: Long?, level: Int) =
        History(start, end, end?.minus(start), level, null, null, null, 1, 3000, null)

    @Test
    fun historyQueriesSelectByMonthOpenRecordAndLatest() = runBlocking {
        val dao = database.historyDao()
        repository.insertHistory(record(500, 900, 80))          // before the month
        repository.insertHistory(record(1_000, 2_000, 70))      // closed, inside
        repository.insertHistory(record(3_000, 9_500, 60))      // ends after the month
        val openId = repository.insertHistory(record(4_000, null, 50))

        assertEquals(listOf(4_000L, 1_000L), dao.getBetween(1_000, 5_000).current()!!.map { it.startTime })
        assertEquals(listOf(1_000L), dao.getCompletedBetween(1_000, 5_000).current()!!.map { it.startTime })
        assertEquals(1, dao.countBetween(1_000, 5_000).current())
        assertEquals(listOf(4_000L, 3_000L, 1_000L, 500L), dao.getAll().current()!!.map { it.startTime })

        // The open record is the latest one, and its recordId is the row id returned by the
        // insert.
        val open = repository.getLastHistory().current()!!
        assertEquals(openId.toInt(), open.recordId)
        assertNull(open.endTime)

        // Ending it at 4_800, inside the window, makes it show up among the completed records, and
        // the stored row reads back equal to the changed object.
        open.endTime = 4_800; open.duration = 800; open.endLevel = 45; open.totalLevel = -5
        repository.closeLastHistory(open)
        assertEquals(listOf(4_000L, 1_000L), dao.getCompletedBetween(1_000, 5_000).current()!!.map { it.startTime })
        assertEquals(open, repository.getLastHistory().current())

        // After everything is deleted, the latest query gives null and a count over the full Long
        // range gives 0.
        repository.deleteAllHistory()
        assertNull(repository.getLastHistory().current())
        assertEquals(0, dao.countBetween(0, Long.MAX_VALUE).current())
    }

    @Test
    fun whitelistRowsAreInsertedCountedUpdatedAndDeleted() = runBlocking {
        val dao = database.whitelistDao()
        dao.insert(Whitelist("com.example.mail", "Mail", false))
        dao.insert(Whitelist("com.example.maps", "Maps", true))
        assertEquals(2, dao.count())
        assertEquals(1, dao.countByName("com.example.maps"))
        assertEquals(0, dao.countByName("com.example.none"))
        // observeCount(true) counts only rows whose flag is true: 1 here, then 2 once mail's row
        // is updated.
        assertEquals(1, dao.observeCount(true).current())

        dao.update(Whitelist("com.example.mail", "Mail", true))
        assertEquals(2, dao.observeCount(true).current())
        assertEquals(Whitelist("com.example.mail", "Mail", true), dao.findByName("com.example.mail"))

        // The object passed in has a null name yet maps' row still goes, so rows are matched by
        // package name.
        dao.delete(Whitelist("com.example.maps", null, true))
        assertEquals(listOf("com.example.mail"), dao.observeAll().current()!!.map { it.packageName })
        repository.deleteAllWhitelist()
        assertEquals(0, dao.count())
    }

    @Test
    fun version3DatabaseKeepsItsWhitelistAndHistoryAfterMigration() = runBlocking {
        // The open database is closed and its file deleted so the hand-built version 3 file takes
        // its place.
        database.close()
        context.deleteDatabase("app_db")
        // The databases folder may not exist after the delete, so it is created first.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `history` (`startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` INTEGER, `startLevel` INTEGER NOT NULL, `endLevel` INTEGER, `totalLevel` INTEGER, `screenTime` INTEGER, `type` INTEGER NOT NULL, `startChargeCounter` INTEGER NOT NULL, `totalChargeCounter` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
            db.execSQL("INSERT INTO history (startTime, startLevel, type, startChargeCounter) VALUES (42, 90, 0, 2500)")
            db.execSQL("CREATE TABLE `whitelist` (`packageName` TEXT NOT NULL, `name` TEXT, `icon` BLOB NOT NULL, `isAddedToWhitelist` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
            db.execSQL("INSERT INTO whitelist VALUES ('com.example.mail', 'Mail', x'00', 1)")
            // Setting the user version to 3 makes the next open apply the migration from 3 to 4.
            db.version = 3
        }
        database = open()

        assertEquals(Whitelist("com.example.mail", "Mail", true), database.whitelistDao().findByName("com.example.mail"))
        assertEquals(42L, database.historyDao().getLatest().current()!!.startTime)
        // After migration the whitelist table has three columns, one fewer than the four of the
        // version 3 table, while its row and the history row keep their values.
        database.openHelper.readableDatabase.query("SELECT * FROM whitelist").use { assertEquals(3, it.columnCount) }
    }
}
