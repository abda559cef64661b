/*
 * Room row for one track point: raw and display coordinates, speed and time for a uid.
 */
package io.telnonor.lite.map.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "track")
data class TrackEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val uid: Long,
    val lng: Double,
    val lat: Double,
    val showLng: Double,
    val showLat: Double,
    val speed: Double,
    val dataTime: Long
)
