package io.telnonor.lite.map.data

/**
 * One area where golden coins of the treasure hunt lie: its polygon as [lng, lat] pairs.
 */
data class GoldenCoinArea(
    val id: Long? = null,
    val coordinates: List<List<Double>>? = null
)
