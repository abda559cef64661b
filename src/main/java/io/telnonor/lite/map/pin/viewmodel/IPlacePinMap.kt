/*
 * Declares pin operations for a place map (setting, adding, showing, sharing and navigating to a
 * pin) on top of navigation, marker and offset behaviors.
 */
package io.telnonor.lite.map.pin.viewmodel

import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset

interface IPlacePinMap : IMapNavi, IMapMarker,IMapOffset {
    fun setPinPoi(placeInfo: PlaceInfo?)

    fun addPlacePin()

    fun showPlaceInfo(placeInfo: PlaceInfo)

    fun sharePin(address: String)

    fun naviToPin()

}
