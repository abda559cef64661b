package io.telnonor.lite.map.interfaces

import io.telnonor.lite.map.core.MapTypeStore
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Converts between WGS-84 (what location reports) and GCJ-02 (what the maps inside mainland
 * China draw on). Only the Baidu and Google maps use GCJ-02, and only for points inside China;
 * other maps and points are returned unchanged. Results are [lat, lng].
 */
object GeometryUtils {

    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    fun wgs2gcj(lat: Double, lng: Double, mapType: String): DoubleArray {
        if (!needConvert(lat, lng, mapType)) return doubleArrayOf(lat, lng)
        val d = delta(lat, lng)
        return doubleArrayOf(lat + d[0], lng + d[1])
    }

    /**
     * Inverse of wgs2gcj by one correction step (error within a few metres).
     */
    fun gcj2wgs(lat: Double, lng: Double, mapType: String): DoubleArray {
        if (!needConvert(lat, lng, mapType)) return doubleArrayOf(lat, lng)
        val d = delta(lat, lng)
        return doubleArrayOf(lat - d[0], lng - d[1])
    }

    private fun needConvert(lat: Double, lng: Double, mapType: String): Boolean {
        return (mapType == MapTypeStore.MAP_TYPE_BAIDU || mapType == MapTypeStore.MAP_TYPE_GOOGLE) &&
            !outOfChina(lat, lng)
    }

    private fun outOfChina(lat: Double, lng: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun delta(lat: Double, lng: Double): DoubleArray {
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(dLat, dLng)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
