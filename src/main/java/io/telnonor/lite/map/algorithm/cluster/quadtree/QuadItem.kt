package io.telnonor.lite.map.algorithm.cluster.quadtree

import io.telnonor.lite.map.algorithm.cluster.ClusterManager
import io.telnonor.lite.map.algorithm.cluster.geometry.Point
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData

/**
 * One map item in the quadtree, placed by its projected position; on its own it is a cluster of
 * one.
 */
class QuadItem<T : IClusterData>(val mClusterItem: T) : PointQuadTree.Item, ICluster<T> {

    override val latLng: LatAndLng = (mClusterItem as IBaseMarkerData).latLng

    override val point: Point = ClusterManager.PROJECTION.toPoint(latLng)

    override val size: Int
        get() = 1

    override val items: Collection<T> = setOf(mClusterItem)

    override fun hashCode(): Int {
        return mClusterItem.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is QuadItem<*> && other.mClusterItem == mClusterItem
    }
}
