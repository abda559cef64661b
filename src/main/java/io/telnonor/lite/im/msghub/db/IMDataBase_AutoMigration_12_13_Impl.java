/*
 * Moves the Room schema from version 12 to 13: adds two required integer columns to CONTACT, then
 * creates the GROUP_TABLE and GROUP_MEMBERS tables and their indexes.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_12_13_Impl extends Migration {
    public IMDataBase_AutoMigration_12_13_Impl() {
        super(12, 13);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // SQLite accepts an added NOT NULL column only with a non-null default, so existing
        // contacts get false here and 0 for user_sys_status.
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `is_mute` INTEGER NOT NULL DEFAULT false");
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `user_sys_status` INTEGER NOT NULL DEFAULT 0");
        // IF NOT EXISTS turns this into a no-op when a table of that name already exists, and that
        // table keeps its old layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GROUP_TABLE` (`group_id` INTEGER NOT NULL, `group_name` TEXT, `group_avatar` TEXT, `session_id` TEXT, `user_count` INTEGER NOT NULL, `full` INTEGER NOT NULL, `intro` TEXT, `owner_id` INTEGER NOT NULL, `is_mute` INTEGER NOT NULL, `is_open_Location` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `group_status` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`group_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GROUP_TABLE_group_id` ON `GROUP_TABLE` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GROUP_TABLE_session_id_owner_id` ON `GROUP_TABLE` (`session_id`, `owner_id`)");
        // Member rows are keyed by the (group_id, user_id) pair, so a user appears at most once
        // per group.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GROUP_MEMBERS` (`group_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `nickname` TEXT, `role` INTEGER NOT NULL, `avatar` TEXT, `is_mute` INTEGER NOT NULL, `is_open_Location` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `user_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GROUP_MEMBERS_group_id_user_id` ON `GROUP_MEMBERS` (`group_id`, `user_id`)");
    }
}
