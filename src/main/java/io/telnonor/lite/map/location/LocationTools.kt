package io.telnonor.lite.map.location

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 经纬度距离换算（球面近似）。Points are given longitude first, then latitude, in degrees;
 * distances are in meters.
 */
object LocationTools {
    private const val EARTH_RADIUS = 6378137.0

    /**
     * Great-circle (haversine) distance between two points in meters.
     */
    fun getGreatCircleDistance(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
        val radLat1 = Math.toRadians(lat1)
        val radLat2 = Math.toRadians(lat2)
        val dLat = radLat1 - radLat2
        val dLng = Math.toRadians(lng1) - Math.toRadians(lng2)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(radLat1) * cos(radLat2) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(h))
    }

    /**
     * Degrees of latitude covered by moving distance meters north (negative: south).
     */
    fun getMoveLat(distance: Double): Double = Math.toDegrees(distance / EARTH_RADIUS)

    /**
     * Degrees of longitude covered by moving distance meters east (negative: west) at latitude lat.
     */
    fun getMoveLng(lat: Double, distance: Double): Double =
        Math.toDegrees(distance / (EARTH_RADIUS * cos(Math.toRadians(lat))))
}
