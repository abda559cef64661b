/*
 * Holds one route result: travel mode, distance, duration and the polyline, either encoded or
 * decoded.
 */
package io.telnonor.lite.map.data

data class MapRouteInfo(
    var travelMode: String,
    val hasContent: Boolean,
    var directedDistance: Double = 0.0,
    val distanceMeters: Int? = 0,
    val duration: Long? = 0L,
    val encodePolyline: String? = "",
    var polyline: List<LatAndLng>? = null
)
