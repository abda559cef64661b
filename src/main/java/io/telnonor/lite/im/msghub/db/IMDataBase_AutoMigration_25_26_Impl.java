/*
 * Moves the Room schema from version 25 to 26 by adding a nullable im_background_pic_path text
 * column to CONTACT, defaulting existing rows to an empty string.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_25_26_Impl extends Migration {
    public IMDataBase_AutoMigration_25_26_Impl() {
        super(25, 26);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `im_background_pic_path` TEXT DEFAULT ''");
    }
}
