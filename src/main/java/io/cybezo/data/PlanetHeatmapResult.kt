/*
 * Bundles two nullable heatmap lists, one of now entries and one of events, so either may be
 * absent.
 */
package io.cybezo.data

data class PlanetHeatmapResult(
    val nowList: List<PlanetNowHeatmapBean>?,
    val events: List<PlanetGatherHeatmapBean>?,
)
