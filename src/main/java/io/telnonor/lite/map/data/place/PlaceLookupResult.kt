package io.telnonor.lite.map.data.place

/**
 * The places a point lookup found, the best match first.
 */
data class PlaceLookupResult(
    val list: List<PlaceInfo>
)
