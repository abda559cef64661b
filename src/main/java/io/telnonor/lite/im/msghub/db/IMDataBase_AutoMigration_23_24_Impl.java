/*
 * Moves the Room schema from version 23 to 24 by adding status and expiry columns to CONTACT and
 * GROUP_MEMBERS and an is_vip_message flag to MESSAGE.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_23_24_Impl extends Migration {
    public IMDataBase_AutoMigration_23_24_Impl() {
        super(23, 24);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // All five columns are NOT NULL, so existing rows get 0 or false.
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `member_status` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `member_expire_time` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `is_vip_message` INTEGER NOT NULL DEFAULT false");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_member_status` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_member_expire_time` INTEGER NOT NULL DEFAULT 0");
    }
}
