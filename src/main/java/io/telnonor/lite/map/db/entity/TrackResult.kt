/*
 * Serializable track with summary values; every field defaults to null, so keys missing from the
 * input decode as null.
 */
package io.telnonor.lite.map.db.entity

import kotlinx.serialization.Serializable

@Serializable
data class TrackResult(
    val trajectories: List<TrackInfo>? = null,
    val maxSpeed: String? = null,
    val moveDistance: String? = null,
    val completelyReturn: Boolean? = null,
    val timezone: String? = null,
)
