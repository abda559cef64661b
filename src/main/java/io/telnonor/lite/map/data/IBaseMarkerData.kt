/*
 * Describes a map marker by id, type and coordinate. Two markers count as the same when id and
 * type match. initLatLng fills in the coordinate.
 */
package io.telnonor.lite.map.data

import io.telnonor.lite.map.utils.MapUtils

interface IBaseMarkerData {
    var markerId: Long
    var markerType: Int
    var latLng: LatAndLng

    fun areSame(other: IBaseMarkerData): Boolean {
        return (markerId == other.markerId) && markerType == other.markerType
    }

    fun key(): String {
        return "${markerId}_$markerType"
    }

    suspend fun initLatLng(lat: Double?, lng: Double?, isShowLatLng: Boolean = false) {

        // With isShowLatLng set the raw values are kept, otherwise MapUtils.getShowLatLng converts
        // them; a null lat or lng becomes 0.0 first.
        val newLatLng = if (isShowLatLng) {
            doubleArrayOf(lat ?: 0.0, lng ?: 0.0)
        } else {
            MapUtils.getShowLatLng(
                lat ?: 0.0,
                lng ?: 0.0
            )
        }
        latLng?.let {
            // Updates the existing object in place, so any holder of it sees the new values.
            it.lat = newLatLng[0]
            it.lng = newLatLng[1]
        } ?: kotlin.run {
            latLng = LatAndLng(newLatLng[0], newLatLng[1])
        }
    }
}
