package io.telnonor.lite.location

/**
 * A point in a geocoding result's geometry.
 */
data class LocationInfo(
    val lat: Double,
    val lng: Double
)
