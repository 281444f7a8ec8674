package me.melmera.batterymaster.data.db;

import androidx.room.RoomDatabase;

import app.db.dao.WhitelistDao;
import app.history.HistoryDao;

/**
 * The app's Room database, file "app_db", version 4: the history and whitelist tables.
 * AppDatabase_Impl is what Room.databaseBuilder instantiates.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();

    public abstract WhitelistDao whitelistDao();
}
