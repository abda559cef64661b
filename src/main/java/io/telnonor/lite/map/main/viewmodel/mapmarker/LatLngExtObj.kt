package io.telnonor.lite.map.main.viewmodel.mapmarker

/**
 * The position a marker was drawn at, kept on the marker so an update can tell whether it moved.
 */
open class LatLngExtObj(open var lat: Double, open var lng: Double) {

    /**
     * 位置是否变化
     */
    fun posChange(lat: Double, lng: Double): Boolean {
        return this.lat != lat || this.lng != lng
    }
}
