/*
 * Moves the Room schema from version 10 to 11 by adding four nullable integer columns to
 * USER_LOCATION, so existing rows hold NULL in each.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_10_11_Impl extends Migration {
    public IMDataBase_AutoMigration_10_11_Impl() {
        super(10, 11);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // SQLite adds one column per ALTER TABLE, so each column needs its own statement.
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `in_app` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `charging` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `position_state` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `sleep_time` INTEGER DEFAULT NULL");
    }
}
