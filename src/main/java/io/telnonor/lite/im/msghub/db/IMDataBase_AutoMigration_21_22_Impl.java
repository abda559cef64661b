/*
 * Moves the Room schema from version 21 to 22 by adding text and integer columns to CONTACT,
 * USER_LOCATION and GROUP_MEMBERS.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_21_22_Impl extends Migration {
    public IMDataBase_AutoMigration_21_22_Impl() {
        super(21, 22);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // The JSON text columns start as an empty string and the two USER_LOCATION columns as
        // NULL; user_gender is the only NOT NULL one and is filled with 0.
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `pass_school_list_json` TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `not_share_location_to_me` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `share_location_invite_time` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `school_list_json` TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `user_gender` INTEGER NOT NULL DEFAULT 0");
    }
}
