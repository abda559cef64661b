package io.telnonor.lite.map.pin.viewmodel

/**
 * The open place pin detail, told when the pin is dropped at a new point on the map.
 */
interface IPlacePinDetail {
    fun onMapMoved(lat: Double, lng: Double)
}
