/*
 * Moves the Room schema from version 22 to 23 by rebuilding GEO_LOCATION with the same columns and
 * replacing its two indexes with one composite (geohash, uid, type, time) index.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_22_23_Impl extends Migration {
    public IMDataBase_AutoMigration_22_23_Impl() {
        super(22, 23);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_GEO_LOCATION` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `geohash` TEXT NOT NULL, `offset_geohash` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        db.execSQL("INSERT INTO `_new_GEO_LOCATION` (`id`,`uid`,`geohash`,`offset_geohash`,`type`,`time`) SELECT `id`,`uid`,`geohash`,`offset_geohash`,`type`,`time` FROM `GEO_LOCATION`");
        db.execSQL("DROP TABLE `GEO_LOCATION`");
        db.execSQL("ALTER TABLE `_new_GEO_LOCATION` RENAME TO `GEO_LOCATION`");
        // The old unique geohash index went away with the dropped table and this index is not
        // unique, so several rows may now share a geohash.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GEO_LOCATION_geohash_uid_type_time` ON `GEO_LOCATION` (`geohash`, `uid`, `type`, `time`)");
    }
}
