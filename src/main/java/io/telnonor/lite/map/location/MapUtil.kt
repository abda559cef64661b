/*
 * Computes the distance between two LatAndLng points through LocationTools and formats meter
 * distances as kilometer text through MetersUnitUtils.
 */
package io.telnonor.lite.map.location

import io.telnonor.lite.map.data.LatAndLng
import io.cybezo.core.utils.MetersUnitUtils

object MapUtil {
    fun getGreatCircleDistance(
        latLngA: LatAndLng,
        latLngB: LatAndLng
    ): Double {
        // LocationTools takes longitude before latitude for each point.
        return LocationTools.getGreatCircleDistance(
            latLngA.lng,
            latLngA.lat,
            latLngB.lng,
            latLngB.lat
        )
    }

    /**
     * to km
     */
    fun formatDistance(distance: Double): String {
        // The input is in meters, so 1500.0 becomes 1.5 before formatting.
        return MetersUnitUtils.getKilometer((distance / 1000))
    }

    fun formatDistanceNotLimited(distance: Double): String {
        return MetersUnitUtils.getKilometer((distance / 1000))
    }

    // distance value without the unit
    fun formatDistanceNoHasKM(distance: Double): String {
        // Gives the kilometer value without the unit, for example 2500.0 becomes 2.5.
        return MetersUnitUtils.getKilometerValue((distance / 1000))
    }

}
