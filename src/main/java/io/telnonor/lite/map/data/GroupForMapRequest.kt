package io.telnonor.lite.map.data

/**
 * The map position whose groups are asked for.
 */
data class GroupForMapRequest(
    val longitude: Double,
    val latitude: Double
)
