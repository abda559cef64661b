/*
 * Adds a marker's screen point, rect and collision flags, with defaults that create a missing
 * point or rect.
 */
package io.telnonor.lite.map.data.interfaces

import android.graphics.Rect
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.PointD

interface IMapCollisionData : IBaseMarkerData {
  var collisionSize: Int
  var markerPoint: PointD
  var markerRect: Rect
  var markerIsCollision: Boolean
  val isOnlyShowInScreen: Boolean

  fun initPoint() {
    if (markerPoint == null) markerPoint = PointD()
  }

  /**
   * IMapMarkerData's override calls this before sizing and placing the rect.
   */
  fun initRect() {
    if (markerRect == null) markerRect = Rect()
  }

}
