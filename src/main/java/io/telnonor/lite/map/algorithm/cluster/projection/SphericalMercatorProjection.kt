package io.telnonor.lite.map.algorithm.cluster.projection

import io.telnonor.lite.map.algorithm.cluster.geometry.Point
import io.telnonor.lite.map.data.LatAndLng
import kotlin.math.ln
import kotlin.math.sin

/**
 * Web Mercator onto a square world of worldWidth; x grows eastward, y southward.
 */
class SphericalMercatorProjection(private val worldWidth: Double) {

    fun toPoint(latLng: LatAndLng): Point {
        val x = latLng.lng / 360 + .5
        val siny = sin(Math.toRadians(latLng.lat))
        val y = 0.5 * ln((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5
        return Point(x * worldWidth, y * worldWidth)
    }
}
