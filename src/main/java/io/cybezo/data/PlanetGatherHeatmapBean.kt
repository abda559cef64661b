/*
 * Adds a convenerId to the user, position and geoHash fields that IPlanetHeatmap requires.
 */
package io.cybezo.data

data class PlanetGatherHeatmapBean(
    val convenerId: Long,
    override val userId: Long,
    override val lat: Double,
    override val lon: Double,
    override val geoHash: String
) : IPlanetHeatmap
