package io.telnonor.lite.map.location.geometry.utils

import android.location.Location
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.GeometryUtils
import kotlin.math.cos

/**
 * Geometry on located positions: moving a point by meters, and GCJ-02 to WGS-84 whatever the
 * current map.
 */
object LocGeometryUtils {
    /** Meters per degree of latitude (and of longitude at the equator). */
    private const val METERS_PER_DEGREE = 111319.49079327357

    /** [latLng] moved [northMeters] to the north and [eastMeters] to the east. */
    fun getOffsetPos(latLng: LatAndLng, northMeters: Int, eastMeters: Int): LatAndLng {
        val dLat = northMeters / METERS_PER_DEGREE
        val dLng = eastMeters / (METERS_PER_DEGREE * cos(Math.toRadians(latLng.lat)))
        return LatAndLng(latLng.lat + dLat, latLng.lng + dLng)
    }

    /**
     * A copy of [location] converted from GCJ-02 to WGS-84 (inside China; outside it the
     * coordinates stay), or null without a location.
     */
    fun forceGcj2wgs(location: Location?): Location? {
        location ?: return null
        val wgs = GeometryUtils.gcj2wgs(location.latitude, location.longitude, MapTypeStore.MAP_TYPE_GOOGLE)
        return Location(location).apply {
            latitude = wgs[0]
            longitude = wgs[1]
        }
    }
}
