/*
 * Wraps the GeometryUtils wgs2gcj and gcj2wgs conversions in suspend functions that run on
 * Dispatchers.Default. Each takes an optional map type that defaults to the current one.
 */
package io.telnonor.lite.map.utils

import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.GeometryUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MapUtils {
    suspend fun getShowLatAndLng(
        lat: Double,
        lng: Double,
        mapType: String? = null
    ): LatAndLng {
        // Conversion runs off the caller's thread. A null mapType falls back to
        // MapTypeStore.getCurrMapType() as read at call time.
        return withContext(Dispatchers.Default) {
            val latAndLng = GeometryUtils.wgs2gcj(
                lat, lng,mapType ?: MapTypeStore.getCurrMapType()
            )
            // Wraps the first two array entries in a LatAndLng, in the order they are returned.
            LatAndLng(latAndLng[0], latAndLng[1])
        }
    }

    suspend fun getShowLatLng(
        lat: Double,
        lng: Double,
        mapType: String? = null
    ): DoubleArray {
        // Same conversion as getShowLatAndLng, but returns the GeometryUtils array as is without
        // building a LatAndLng.
        return withContext(Dispatchers.Default) {
            GeometryUtils.wgs2gcj(
                lat, lng, mapType ?: MapTypeStore.getCurrMapType()
            )
        }
    }

    suspend fun getGcj2Wsg(
        lat: Double,
        lng: Double,
        mapType: String? = null
    ): LatAndLng {
        // Converts in the opposite direction through gcj2wgs, with the same map type fallback.
        return withContext(Dispatchers.Default) {
            val latAndLng = GeometryUtils.gcj2wgs(
                lat, lng, mapType ?: MapTypeStore.getCurrMapType()
            )
            LatAndLng(latAndLng[0], latAndLng[1])
        }
    }
}
