/*
 * Bundles a mutable list of track rows with optional summary fields and a status code.
 */
package io.telnonor.lite.map.db.entity

data class LocalTrackResult(
    var trackList: ArrayList<TrackEntity>,
    val timezone: String? = null,
    val maxSpeed: String? = null,
    val moveDistance: String? = null,
    val completelyReturn: Boolean? = null,
    val code: Int? = null
)
