/*
 * Moves the Room schema from version 15 to 16 by adding a required is_show flag to MESSAGE and two
 * required columns to GROUP_TABLE.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_15_16_Impl extends Migration {
    public IMDataBase_AutoMigration_15_16_Impl() {
        super(15, 16);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // The defaults fill existing rows: messages get true, and groups get 0 and false.
        db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `is_show` INTEGER NOT NULL DEFAULT true");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `user_status` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `dissolution` INTEGER NOT NULL DEFAULT false");
    }
}
