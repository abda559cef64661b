/*
 * Moves the Room schema from version 20 to 21: adds location columns to GROUP_TABLE, then rebuilds
 * MESSAGE by copying it into a new table, dropping the old one, renaming the copy and recreating
 * its two indexes.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_20_21_Impl extends Migration {
    public IMDataBase_AutoMigration_20_21_Impl() {
        super(20, 21);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `longitude` REAL DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `latitude` REAL DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `address_data` TEXT DEFAULT ''");
        // The NOT NULL defaults apply only to rows inserted later, because the copy below supplies
        // every column explicitly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_MESSAGE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_msg_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_seq` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `content` TEXT NOT NULL, `sender_id` INTEGER NOT NULL, `receiver_id` INTEGER NOT NULL, `session_type` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT false, `state` INTEGER NOT NULL DEFAULT 0, `has_at_me` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT true, `reply_client_msg_id` TEXT NOT NULL DEFAULT '', `reply_msg_count` INTEGER NOT NULL DEFAULT 0, `has_show_word_egg` INTEGER NOT NULL DEFAULT false)");
        // Only the seventeen listed columns are copied, and id is kept so existing message ids
        // stay the same; this must run before the DROP.
        db.execSQL("INSERT INTO `_new_MESSAGE` (`id`,`client_msg_id`,`session_id`,`msg_seq`,`msg_type`,`content`,`sender_id`,`receiver_id`,`session_type`,`create_at`,`is_read`,`state`,`has_at_me`,`is_show`,`reply_client_msg_id`,`reply_msg_count`,`has_show_word_egg`) SELECT `id`,`client_msg_id`,`session_id`,`msg_seq`,`msg_type`,`content`,`sender_id`,`receiver_id`,`session_type`,`create_at`,`is_read`,`state`,`has_at_me`,`is_show`,`reply_client_msg_id`,`reply_msg_count`,`has_show_word_egg` FROM `MESSAGE`");
        db.execSQL("DROP TABLE `MESSAGE`");
        db.execSQL("ALTER TABLE `_new_MESSAGE` RENAME TO `MESSAGE`");
        // Dropping the old table removed its indexes, so IF NOT EXISTS does not skip these; if
        // copied rows share a client_msg_id, creating this unique index fails and the migration
        // throws.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MESSAGE_client_msg_id` ON `MESSAGE` (`client_msg_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MESSAGE_session_id_msg_seq_create_at_is_read_state` ON `MESSAGE` (`session_id`, `msg_seq`, `create_at`, `is_read`, `state`)");
    }
}
