/*
 * Moves the map to show one point, or to fit two points; each coordinate is converted with
 * MapUtils.getShowLatAndLng before use.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.utils.MapUtils

internal suspend fun showAllPlaceMarker(
    fragment: PersonalWorldFragment,
    it: Pair<LatAndLng, LatAndLng?>
) {
    val lng1 = it.first
    val lng2 = it.second
    val latLng = MapUtils.getShowLatAndLng(lng1.lat, lng1.lng)
    // When there is no second point, the map simply centers on the first one. If mapHelper is
    // null, the map does not move in either case.
    if (lng2 == null) {
        fragment.mapHelper?.moveMap(latLng)
        return
    }
    val latLng2 = MapUtils.getShowLatAndLng(lng2.lat, lng2.lng)
    fragment.mapHelper?.moveCameraBound(
        latLng, latLng2, true
    )
}
