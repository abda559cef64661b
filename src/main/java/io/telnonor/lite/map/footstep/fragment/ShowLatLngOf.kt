/*
 * Converts a point to its display coordinates through MapUtils, passing latitude then longitude.
 */
package io.telnonor.lite.map.footstep.fragment

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.utils.MapUtils

suspend fun showLatLngOf(latLng: LatAndLng): LatAndLng {
    return MapUtils.getShowLatAndLng(latLng.lat, latLng.lng)
}
