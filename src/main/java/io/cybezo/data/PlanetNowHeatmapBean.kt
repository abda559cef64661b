/*
 * Pairs a now id with the user, coordinates and geohash that IPlanetHeatmap requires.
 */
package io.cybezo.data

data class PlanetNowHeatmapBean(
    val nowId: Long,
    override val userId: Long,
    override val lat: Double,
    override val lon: Double,
    override val geoHash: String
) : IPlanetHeatmap
