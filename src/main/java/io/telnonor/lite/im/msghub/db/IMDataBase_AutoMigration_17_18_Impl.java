/*
 * Moves the Room schema from version 17 to 18 by adding columns to SESSION, MESSAGE, USER_LOCATION
 * and GROUP_TABLE; each statement touches a different column, so their order does not matter.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_17_18_Impl extends Migration {
    public IMDataBase_AutoMigration_17_18_Impl() {
        super(17, 18);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `SESSION` ADD COLUMN `last_read_notice` TEXT DEFAULT NULL");
        // These two MESSAGE columns are NOT NULL, so the defaults '' and 0 fill every existing
        // message.
        db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `reply_client_msg_id` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `reply_msg_count` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `USER_LOCATION` ADD COLUMN `timezone` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `group_notice` TEXT DEFAULT ''");
    }
}
