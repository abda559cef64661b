package io.telnonor.lite.map.data.interfaces

/**
 * Marker data that has a zoomed-in form of its marker.
 */
interface IZoomInData {
    var isZoomIn: Boolean
}
