/*
 * Moves the Room schema from version 14 to 15 by rebuilding GEO_LOCATION_SYNC_TIME with an extra
 * nullable sync_ver column and replacing its sync_time index with a (sync_time, sync_ver) index.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_14_15_Impl extends Migration {
    public IMDataBase_AutoMigration_14_15_Impl() {
        super(14, 15);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_GEO_LOCATION_SYNC_TIME` (`uid` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `sync_ver` INTEGER, PRIMARY KEY(`uid`))");
        // sync_ver is left out of the copy, so every carried-over row gets NULL there; the copy
        // must run before the old table is dropped.
        db.execSQL("INSERT INTO `_new_GEO_LOCATION_SYNC_TIME` (`uid`,`sync_time`) SELECT `uid`,`sync_time` FROM `GEO_LOCATION_SYNC_TIME`");
        db.execSQL("DROP TABLE `GEO_LOCATION_SYNC_TIME`");
        db.execSQL("ALTER TABLE `_new_GEO_LOCATION_SYNC_TIME` RENAME TO `GEO_LOCATION_SYNC_TIME`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GEO_LOCATION_SYNC_TIME_sync_time_sync_ver` ON `GEO_LOCATION_SYNC_TIME` (`sync_time`, `sync_ver`)");
    }
}
