/*
 * Declares the Room schema for tracks, track sync records and running locations, and exposes DAOs
 * for tracks and running locations.
 */
package io.telnonor.lite.db

import androidx.room.Database
import androidx.room.RoomDatabase
import io.telnonor.lite.db.dao.RunningLocationDao
import io.telnonor.lite.db.entity.RunningLocationEntity
import io.telnonor.lite.map.db.dao.TrackDao
import io.telnonor.lite.map.db.entity.TrackEntity
import io.telnonor.lite.map.db.entity.TrackSyncEntity

/**
 * Schema version 1 with no exported schema file; changing any entity here needs a version change,
 * since Room compares the stored schema against these entities.
 */
@Database(
        entities = [
            TrackEntity::class,
            RunningLocationEntity::class,
            TrackSyncEntity::class
             ],
        version = 1,
        exportSchema = false
)
abstract class LocationDataBase : RoomDatabase() {

    abstract fun getTrackDao(): TrackDao

    abstract fun runningLocationDao(): RunningLocationDao

}
