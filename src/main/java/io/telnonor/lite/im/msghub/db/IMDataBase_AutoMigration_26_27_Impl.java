/*
 * Moves the Room schema from version 26 to 27 by adding a nullable loc_mode integer to
 * USER_LOCATION, so existing rows get NULL.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_26_27_Impl extends Migration {
    public IMDataBase_AutoMigration_26_27_Impl() {
        super(26, 27);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `loc_mode` INTEGER DEFAULT NULL");
    }
}
