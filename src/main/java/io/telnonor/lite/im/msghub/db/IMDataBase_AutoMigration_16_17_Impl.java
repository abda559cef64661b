/*
 * Moves the Room schema from version 16 to 17 by adding a nullable custom_avatar text column to
 * GROUP_TABLE, whose existing rows get an empty string.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_16_17_Impl extends Migration {
    public IMDataBase_AutoMigration_16_17_Impl() {
        super(16, 17);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `custom_avatar` TEXT DEFAULT ''");
    }
}
