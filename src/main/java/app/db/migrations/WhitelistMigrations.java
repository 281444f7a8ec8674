package app.db.migrations;

import v4.xy1;

public final class WhitelistMigrations {
    public static final c1.a_2 MIGRATION_1_2 = new c1.a_2(1, 2) {
        @Override
        public void a(e1.a_2 db) {
            xy1.f(db, "database");
        }
    };
    public static final c1.a_2 MIGRATION_2_3 = new c1.a_2(2, 3) {
        @Override
        public void a(e1.a_2 db) {
            xy1.f(db, "database");
            db.m("CREATE TABLE IF NOT EXISTS `whitelist` (`packageName` TEXT NOT NULL, `name` TEXT, `icon` BLOB NOT NULL, `isAddedToWhitelist` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        }
    };
    // Rebuilds the whitelist table without the icon column
    public static final c1.a_2 MIGRATION_3_4 = new c1.a_2(3, 4) {
        @Override
        public void a(e1.a_2 db) {
            xy1.f(db, "database");
            db.m("CREATE TABLE IF NOT EXISTS `whitelist_new` (`packageName` TEXT NOT NULL, `name` TEXT, `isAddedToWhitelist` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
            // Rows are copied before the old table is dropped; the icon column is not selected, so
            // its data is lost.
            db.m("INSERT INTO `whitelist_new` (`packageName`, `name`, `isAddedToWhitelist`) SELECT `packageName`, `name`, `isAddedToWhitelist` FROM whitelist");
            db.m("DROP TABLE `whitelist`");
            // Renaming last gives the rebuilt table the whitelist name again, keeping packageName
            // as primary key.
            db.m("ALTER TABLE `whitelist_new` RENAME TO `whitelist`");
        }
    };
}
