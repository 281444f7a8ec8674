/*
 * Creates the Room open helper that builds and drops the history and whitelist tables at schema
 * version 4. When the database opens, the helper records it and starts the invalidation tracker
 * for both tables. clearAllTables empties both tables in one transaction. Each DAO is created
 * lazily, once per database instance, with double-checked locking.
 */
package me.melmera.batterymaster.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.WhitelistDao;
import app.db.dao.WhitelistDaoImpl;
import app.history.HistoryDao;
import app.history.HistoryDaoImpl;

/**
 * The implementation Room's builder looks up by name ("AppDatabase_Impl"), written in the form
 * Room generates it: it creates the two tables of version 4 and hands out one DAO of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
    // Identity of the version 4 schema, kept in room_master_table and checked on every open.
    private static final String IDENTITY_HASH = "8f1b6d0d3c7e4a2b9e5f1a6c0d2e4b7a";

    /**
     * volatile so that a DAO published inside the synchronized block is fully visible to threads
     * that read it without the lock.
     */
    private volatile HistoryDao historyDao;

    private volatile WhitelistDao whitelistDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Version 4 is compared with the version stored in the file to decide whether a migration
        // is needed; the identity hash is checked on open.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns a running entry has not filled yet (endTime, duration, endLevel,
                // totalLevel, screenTime, totalChargeCounter) are nullable; id is assigned by
                // AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` INTEGER, `startLevel` INTEGER NOT NULL, `endLevel` INTEGER, `totalLevel` INTEGER, `screenTime` INTEGER, `type` INTEGER NOT NULL, `startChargeCounter` INTEGER NOT NULL, `totalChargeCounter` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // packageName is the primary key, so each package has at most one row;
                // isAddedToWhitelist holds the boolean as INTEGER 0 or 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `whitelist` (`packageName` TEXT NOT NULL, `name` TEXT, `isAddedToWhitelist` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `history`");
                db.execSQL("DROP TABLE IF EXISTS `whitelist`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database and starts tracking its tables, so table observers are
                // notified of writes made from then on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the created tables, or writes to a table would not reach its
        // observers.
        return new InvalidationTracker(this, "history", "whitelist");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETE statements commit together or, on a failure, neither does.
            super.beginTransaction();
            db.execSQL("DELETE FROM `history`");
            db.execSQL("DELETE FROM `whitelist`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public HistoryDao historyDao() {
        // The unlocked check avoids taking the lock once the DAO exists; the second check inside
        // the lock stops two threads from each creating one.
        if (historyDao == null) {
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
            }
        }
        return historyDao;
    }

    @Override
    public WhitelistDao whitelistDao() {
        if (whitelistDao == null) {
            synchronized (this) {
                if (whitelistDao == null) {
                    whitelistDao = new WhitelistDaoImpl(this);
                }
            }
        }
        return whitelistDao;
    }
}
