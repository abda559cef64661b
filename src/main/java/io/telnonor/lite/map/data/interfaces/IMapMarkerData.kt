package io.telnonor.lite.map.data.interfaces

import io.telnonor.lite.map.data.MapMarkerSize

interface IMapMarkerData : IClusterData, IMapCollisionData {
  // Places the marker rect so its bottom center sits on the marker point
  override fun initRect() {
    // Ensures markerRect exists before its fields are written.
    super.initRect()
    markerRect.left = 0
    markerRect.top = 0
    val size = MapMarkerSize.getMarkerRect(this)
    markerRect.right = size.first
    markerRect.bottom = size.second
    // E.g. point (100, 300), size 40x60: the rect becomes (80, 240, 120, 300).
    markerRect.offset(
      (markerPoint.x - markerRect.width() / 2).toInt(),
      markerPoint.y.toInt() - markerRect.height()
    )
  }
}
