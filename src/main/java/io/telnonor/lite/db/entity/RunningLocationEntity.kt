/*
 * One recorded point of a run, stored as a row of running_location.
 */
package io.telnonor.lite.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert. The show_ coordinate pair is kept beside the raw
 * latitude and longitude. isUpload starts false, so new points count as pending upload.
 */
@Entity(tableName = "running_location")
data class RunningLocationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val latitude: Double,
    val longitude: Double,
    @ColumnInfo(name = "show_latitude")
    val showLatitude: Double,
    @ColumnInfo(name = "show_longitude")
    val showLongitude: Double,
    val timestamp: Long,
    val speed: Int,
    val serial: Int,
    @ColumnInfo(name = "running_id")
    val runningId: Long,
    @ColumnInfo(name = "start_running_osm_id")
    val startRunningOsmId: Long,
    @ColumnInfo(name = "is_upload")
    val isUpload: Boolean = false
)
