/*
 * Serializable record of one track point: its position, its speed and a Long time value.
 */
package io.telnonor.lite.map.db.entity

import kotlinx.serialization.Serializable

@Serializable
data class TrackInfo(
    val longitude: Double,
    val latitude: Double,
    val speed: Double,
    val dataTime: Long,
)
