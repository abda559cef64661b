/*
 * Moves the Room schema from version 18 to 19 by adding columns to SESSION, MESSAGE, GROUP_TABLE
 * and GROUP_MEMBERS, then creating the WordEggConfigEntity and WordEggCacheEntity tables.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_18_19_Impl extends Migration {
    public IMDataBase_AutoMigration_18_19_Impl() {
        super(18, 19);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // Required columns take 0 or false as defaults so that existing rows satisfy NOT NULL;
        // contract_change_time is the only nullable one and starts as NULL.
        db.execSQL("ALTER TABLE `SESSION` ADD COLUMN `last_ack_msg_time` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `has_show_word_egg` INTEGER NOT NULL DEFAULT false");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `contract` INTEGER NOT NULL DEFAULT false");
        db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `contract_change_time` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `join_group_time` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `last_ack_msg_id` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `GROUP_MEMBERS` ADD COLUMN `last_ack_msg_time` INTEGER NOT NULL DEFAULT 0");
        // Both new tables key rows on an AUTOINCREMENT indexId, so SQLite assigns the ids; every
        // other config column is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordEggConfigEntity` (`indexId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `type` INTEGER, `timeType` INTEGER, `dayStartTime` INTEGER, `dayEndTime` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `animationType` INTEGER, `langKeywords` TEXT, `resources` TEXT, `updateTime` INTEGER, `langKey` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordEggCacheEntity` (`indexId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `cachePath` TEXT NOT NULL, `cacheTime` INTEGER NOT NULL)");
    }
}
