/*
 * Declares place-marker operations: zooming to one place, loading and showing place lists in
 * coroutines, and an optional close that does nothing by default.
 */
package io.telnonor.lite.map.operate

import io.telnonor.lite.map.data.place.PlaceInfo

import java.util.ArrayList

interface IPlaceManagerProvider {

    fun zoomInPlaceMarker(placeInfo: PlaceInfo)
    suspend fun getPlaceList(): ArrayList<PlaceInfo>

    suspend fun showAllPlaceMarker(placeList: MutableList<PlaceInfo>)

    fun closePlaceManager() {}

}
