package io.telnonor.lite.map.data

/**
 * The map position whose Now posts are asked for.
 */
data class NowLocationRequest(
    val longitude: Double,
    val latitude: Double
)
