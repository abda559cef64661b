/*
 * Moves the Room schema from version 11 to 12 by adding one nullable integer column, sync_time, to
 * USER_LOCATION; existing rows get NULL there.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_11_12_Impl extends Migration {
    public IMDataBase_AutoMigration_11_12_Impl() {
        super(11, 12);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `sync_time` INTEGER DEFAULT NULL");
    }
}
