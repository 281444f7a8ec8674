/*
 * Room migrations step the whitelist database schema from version 1 to 4, one version per object.
 * Version 1 to 2 runs no SQL, 2 to 3 creates the whitelist table with an icon blob, and 3 to 4
 * copies the rows into a new table and swaps it in.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class WhitelistMigrations {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "database");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "database");
            // IF NOT EXISTS leaves any existing whitelist table as it is, without checking its
            // columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `whitelist` (`packageName` TEXT NOT NULL, `name` TEXT, `icon` BLOB NOT NULL, `isAddedToWhitelist` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        }
    };
    // Rebuilds the whitelist table without the icon column
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "database");
            db.execSQL("CREATE TABLE IF NOT EXISTS `whitelist_new` (`packageName` TEXT NOT NULL, `name` TEXT, `isAddedToWhitelist` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
            db.execSQL("INSERT INTO `whitelist_new` (`packageName`, `name`, `isAddedToWhitelist`) SELECT `packageName`, `name`, `isAddedToWhitelist` FROM whitelist");
            // Dropping the old table before the rename frees the name whitelist, which the rename
            // would otherwise clash with.
            db.execSQL("DROP TABLE `whitelist`");
            db.execSQL("ALTER TABLE `whitelist_new` RENAME TO `whitelist`");
        }
    };
}
