/*
 * Moves the Room schema from version 13 to 14 by creating GEO_LOCATION, which holds geohash rows
 * per uid, and GEO_LOCATION_SYNC_TIME, which holds one sync_time per uid, each with its indexes.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_13_14_Impl extends Migration {
    public IMDataBase_AutoMigration_13_14_Impl() {
        super(13, 14);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `GEO_LOCATION` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `geohash` TEXT NOT NULL, `offset_geohash` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Because this index is unique, inserting a second row with a geohash that is already
        // stored fails at this version.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GEO_LOCATION_geohash` ON `GEO_LOCATION` (`geohash`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GEO_LOCATION_uid_type_time` ON `GEO_LOCATION` (`uid`, `type`, `time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GEO_LOCATION_SYNC_TIME` (`uid` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GEO_LOCATION_SYNC_TIME_sync_time` ON `GEO_LOCATION_SYNC_TIME` (`sync_time`)");
    }
}
