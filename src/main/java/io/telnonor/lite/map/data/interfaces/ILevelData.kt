package io.telnonor.lite.map.data.interfaces

/**
 * Marker data drawn by the map's zoom level; the marker manager sets mapZoom to the camera's zoom.
 */
interface ILevelData {
    var mapZoom: Float
}
