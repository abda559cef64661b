package io.telnonor.lite.location.geo

import io.telnonor.lite.map.data.LatAndLng

/**
 * Turns a geohash back into the centre of its cell.
 */
object DecodeGeoHash {

    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    fun decode(hash: String): LatAndLng {
        var minLat = -90.0
        var maxLat = 90.0
        var minLng = -180.0
        var maxLng = 180.0
        // Bits alternate longitude, latitude, starting with longitude.
        var isLng = true
        for (c in hash.lowercase()) {
            val value = BASE32.indexOf(c)
            require(value >= 0) { "not a geohash: $hash" }
            for (bit in 4 downTo 0) {
                val set = (value shr bit) and 1 == 1
                if (isLng) {
                    val mid = (minLng + maxLng) / 2
                    if (set) minLng = mid else maxLng = mid
                } else {
                    val mid = (minLat + maxLat) / 2
                    if (set) minLat = mid else maxLat = mid
                }
                isLng = !isLng
            }
        }
        return LatAndLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)
    }
}
