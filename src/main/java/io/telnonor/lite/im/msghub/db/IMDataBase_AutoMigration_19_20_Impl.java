/*
 * Moves the Room schema from version 19 to 20 by adding a required say_hi integer to CONTACT and
 * five nullable group_label columns to GROUP_MEMBERS.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_19_20_Impl extends Migration {
    public IMDataBase_AutoMigration_19_20_Impl() {
        super(19, 20);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `say_hi` INTEGER NOT NULL DEFAULT 0");
        // The label columns default to NULL, so existing members start with no label values.
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_label_color` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_label_tag_id` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_label_icon` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_label_name` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `group_label_categoryId` INTEGER DEFAULT NULL");
    }
}
