/*
 * Adds a cluster count, a member list and a default zero weight to markers.
 */
package io.telnonor.lite.map.data.interfaces

import io.telnonor.lite.map.data.IBaseMarkerData

interface IClusterData : IBaseMarkerData {
  var clusterSize: Int
  var clusterList: ArrayList<IClusterData>
  val markerWeight: Int
    get() = 0
  /**
   * So 150 yields 99+, and 99 yields 99.
   */
  fun getClusterSizeStr(): String {
    return if (clusterSize > 99) "99+" else clusterSize.toString()
  }
}
