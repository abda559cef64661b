/*
 * Groups map markers into clusters by proximity, and leaves the size of each marker's search box
 * to subclasses through createBounds. Items are kept in two places: a key map, which fixes the
 * iteration order, and a point quadtree used for range queries. Every change to either happens
 * under the tree's lock, so the two stay in step. getClusters tries each unvisited marker as a
 * center, searches around it, and either reports the marker alone or builds a StaticCluster,
 * moving members to a closer later center.
 */
package io.telnonor.lite.map.algorithm.cluster.algo

import io.telnonor.lite.map.algorithm.cluster.base.AbstractAlgorithm
import io.telnonor.lite.map.algorithm.cluster.geometry.Bounds
import io.telnonor.lite.map.algorithm.cluster.geometry.Point
import io.telnonor.lite.map.algorithm.cluster.quadtree.PointQuadTree
import io.telnonor.lite.map.algorithm.cluster.quadtree.QuadItem
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.cybezo.core.log.CTLog

abstract class BaseDistanceAlgorithm<T : IClusterData> : AbstractAlgorithm<T>() {
    /**
     * Keyed by item.key(). Insertion order decides which marker getClusters tries first as a
     * center.
     */
    private val mItems: MutableMap<String, QuadItem<T>>
    private val mQuadTree: PointQuadTree<QuadItem<T>>
    private val log = CTLog("Map_BaseDistanceAlgorithm：")
    init {
        mItems = LinkedHashMap()
        mQuadTree = PointQuadTree(0.0, 1.0, 0.0, 1.0)
    }

    /**
     * Returns true as soon as one addItem does. Since addItem as written always returns true, only
     * an empty collection yields false.
     */
    override fun addItems(items: Collection<T>): Boolean {
        var refreshRequired = false
        for (item in items) {
            if (addItem(item)) {
                refreshRequired = true
            }
        }
        return refreshRequired
    }

    override fun addItem(item: T): Boolean {
        synchronized(mQuadTree) {
            // Removing any entry with the same key first makes a re-add replace the old point
            // instead of leaving a stale one in the tree. The lock is reentrant, so removeItem can
            // take it again.
            removeItem(item)
            val quadItem = QuadItem(item)
            mItems[item.key()] = quadItem
            mQuadTree.add(quadItem)
        }
        return true
    }

    override fun clearItems() {
        synchronized(mQuadTree) {
            mItems.clear()
            mQuadTree.clear()
        }
    }

    override fun removeItems(items: Collection<T>): Boolean {
        synchronized(mQuadTree) {
            for (item in items) {
                val quadItem = mItems.remove(item.key())
                if (quadItem != null) {
                    mQuadTree.remove(quadItem)
                }
            }
        }
        return true
    }

    override fun updateItem(item: T): Boolean {
        addItem(item)
        return true
    }

    override fun removeItem(item: T): Boolean {
        synchronized(mQuadTree) {
            val quadItem = mItems.remove(item.key())
            if (quadItem != null) {
                mQuadTree.remove(quadItem)
            }
        }
        return true
    }

    abstract fun createBounds(quadItem: QuadItem<T>): Bounds
    /**
     * Key for the per-pass distance and owner maps, built from marker id and type rather than
     * item.key(). Both casts assume each item is an IBaseMarkerData.
     */
    private fun genKey(quadItem: QuadItem<T>): String {
        return (quadItem.mClusterItem as IBaseMarkerData).markerId.toString() + "_" + (quadItem.mClusterItem as IBaseMarkerData).markerType
    }

    @Synchronized
    override fun getClusters(zoom: Float): Set<ICluster<T>> {
        val clusters: MutableSet<ICluster<T>> = HashSet()
        // Every marker returned by a search is marked visited, so it is never tried as a center
        // later, even if it stays in an earlier cluster.
        val visitedCandidates = HashSet<QuadItem<T>>()
        // Holds the squared distance from each assigned marker to its cluster's center. A lone
        // marker gets 0.0, which no later distance can beat, so it is never moved and its absent
        // itemToCluster entry is never read.
        val distanceToCluster: MutableMap<String, Double> = HashMap()
        val itemToCluster: MutableMap<String, StaticCluster<T>> = HashMap()
        synchronized(mQuadTree) {
            for (candidate in mItems.entries) {
                val value = candidate.value
                if (visitedCandidates.contains(value)) {
                    // Candidate is already part of another cluster.
                    continue
                }
                val bounds = createBounds(value)
                val clusterItems = mQuadTree.search(
                    bounds,
                    (value.mClusterItem as IBaseMarkerData).markerType,
                    (value.mClusterItem as IBaseMarkerData).markerId,
                    (value.mClusterItem as IBaseMarkerData).latLng,
                    this.searchByType
                )
                if (clusterItems.size == 1) {
                    // Only the current marker is in range. Just add the single item to the results.
                    clusters.add(value)
                    visitedCandidates.add(value)
                    distanceToCluster[genKey(value)] = 0.0
                    continue
                }
                val cluster = StaticCluster<T>((value.mClusterItem as IBaseMarkerData).latLng)
                clusters.add(cluster)
                for (clusterItem in clusterItems) {
                    val existingDistance = distanceToCluster[genKey(clusterItem)]
                    // 计算点到现有cluster中心的距离
                    val distance = distanceSquared(clusterItem.point, value.point)
                    // Example: a marker at squared distance 0.04 from an earlier center and 0.01
                    // from this one moves here. At 0.04 versus 0.04 it stays where it is.
                    if (existingDistance != null) {
                        // Item already belongs to another cluster. Check if it's closer to this cluster.
                        if (existingDistance <= distance) {
                            continue
                        }
                        // Move item to the closer cluster.
                        itemToCluster[genKey(clusterItem)]!!.remove(clusterItem.mClusterItem)
                    }
                    distanceToCluster[genKey(clusterItem)] = distance
                    cluster.add(clusterItem.mClusterItem)
                    itemToCluster[genKey(clusterItem)] = cluster
                }
                visitedCandidates.addAll(clusterItems)
            }
        }
        return clusters
    }

    /**
     * Comparing squares keeps the same order as true distances without a square root. For (0.3,
     * 0.4) and (0, 0) this gives 0.09 + 0.16 = 0.25.
     */
    private fun distanceSquared(a: Point, b: Point): Double {
        return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)
    }

    /**
     * Returns a new set in insertion order, copied under the lock, so callers can iterate it
     * without holding the lock.
     */
    override fun getItems(): Collection<T> {
        val items: MutableSet<T> = LinkedHashSet()
        synchronized(mQuadTree) {
            for (quadItem in mItems.entries) {
                items.add(quadItem.value.mClusterItem)
            }
        }
        return items
    }
}
