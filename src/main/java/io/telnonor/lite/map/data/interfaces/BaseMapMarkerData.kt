/*
 * Gives map markers default cluster, collision and position state, with a weight and key cached on
 * first read. Subclasses inherit empty cluster lists, a zero point and rect, and screen-only
 * display.
 */
package io.telnonor.lite.map.data.interfaces

import android.graphics.Rect
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapMarkerWeight
import io.telnonor.lite.map.data.PointD

abstract class BaseMapMarkerData : IMapMarkerData {

  override var clusterSize: Int = 0
  override var markerIsCollision: Boolean = false
  override var collisionSize: Int = 0
  // Computed lazily; 0 means not computed yet
  final override var markerWeight = 0
    get() {
      if (field == 0) {
        // If weight() yields 0, nothing is cached and it is recomputed on every read.
        field = MapMarkerWeight.weight(this)
      }
      return field
    }
    private set
  override var latLng: LatAndLng = LatAndLng(0.0, 0.0)
  override var clusterList: ArrayList<IClusterData> = arrayListOf()
  override var markerPoint = PointD()
  override var markerRect: Rect = Rect()
  override val isOnlyShowInScreen: Boolean
    get() = true

  protected var key: String? = null

  override fun key(): String {
    if (key == null) key = super.key()
    return key!!
  }
}
