/*
 * Describes a point by latitude, longitude, a geohash string and its owning user id.
 */
package io.cybezo.data

interface IPlanetHeatmap {
    val lat: Double
    val lon: Double
    val geoHash: String
    val userId: Long
}
