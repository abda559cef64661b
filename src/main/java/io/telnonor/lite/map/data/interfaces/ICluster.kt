/*
 * Describes a cluster by its position, its size and its typed member items.
 */
package io.telnonor.lite.map.data.interfaces

import io.telnonor.lite.map.data.LatAndLng

interface ICluster<T : IClusterData> {
  val latLng: LatAndLng
  val size: Int
  val items: Collection<T>
}
