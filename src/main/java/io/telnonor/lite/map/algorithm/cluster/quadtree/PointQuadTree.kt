package io.telnonor.lite.map.algorithm.cluster.quadtree

import io.telnonor.lite.map.algorithm.cluster.geometry.Bounds
import io.telnonor.lite.map.algorithm.cluster.geometry.Point
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.LatAndLng

/**
 * A quadtree of points: a node holds up to MAX_ELEMENTS items, then splits into four children.
 */
class PointQuadTree<T : PointQuadTree.Item> private constructor(
    private val mBounds: Bounds,
    private val mDepth: Int
) {

    interface Item {
        val point: Point
    }

    constructor(minX: Double, maxX: Double, minY: Double, maxY: Double) :
            this(Bounds(minX, maxX, minY, maxY), 0)

    private var mItems: MutableSet<T>? = null
    private var mChildren: MutableList<PointQuadTree<T>>? = null

    fun add(item: T) {
        val point = item.point
        if (mBounds.contains(point.x, point.y)) {
            insert(point.x, point.y, item)
        }
    }

    private fun insert(x: Double, y: Double, item: T) {
        val children = mChildren
        if (children != null) {
            if (y < mBounds.midY) {
                if (x < mBounds.midX) children[0].insert(x, y, item) else children[1].insert(x, y, item)
            } else {
                if (x < mBounds.midX) children[2].insert(x, y, item) else children[3].insert(x, y, item)
            }
            return
        }
        val items = mItems ?: LinkedHashSet<T>().also { mItems = it }
        items.add(item)
        if (items.size > MAX_ELEMENTS && mDepth < MAX_DEPTH) {
            split()
        }
    }

    private fun split() {
        mChildren = arrayListOf(
            PointQuadTree(Bounds(mBounds.minX, mBounds.midX, mBounds.minY, mBounds.midY), mDepth + 1),
            PointQuadTree(Bounds(mBounds.midX, mBounds.maxX, mBounds.minY, mBounds.midY), mDepth + 1),
            PointQuadTree(Bounds(mBounds.minX, mBounds.midX, mBounds.midY, mBounds.maxY), mDepth + 1),
            PointQuadTree(Bounds(mBounds.midX, mBounds.maxX, mBounds.midY, mBounds.maxY), mDepth + 1)
        )
        val items = mItems
        mItems = null
        items?.forEach { insert(it.point.x, it.point.y, it) }
    }

    /**
     * Returns whether the item was in the tree.
     */
    fun remove(item: T): Boolean {
        val point = item.point
        return if (mBounds.contains(point.x, point.y)) remove(point.x, point.y, item) else false
    }

    private fun remove(x: Double, y: Double, item: T): Boolean {
        val children = mChildren
        if (children != null) {
            return if (y < mBounds.midY) {
                if (x < mBounds.midX) children[0].remove(x, y, item) else children[1].remove(x, y, item)
            } else {
                if (x < mBounds.midX) children[2].remove(x, y, item) else children[3].remove(x, y, item)
            }
        }
        return mItems?.remove(item) ?: false
    }

    fun clear() {
        mChildren = null
        mItems?.clear()
    }

    /**
     * Items inside the bounds; with searchByType only those of the searching item's marker type.
     * markerId and latLng name the searching item, which lies inside its own bounds.
     */
    fun search(
        searchBounds: Bounds,
        markerType: Int,
        markerId: Long,
        latLng: LatAndLng,
        searchByType: Boolean
    ): Collection<T> {
        val results = ArrayList<T>()
        search(searchBounds, results)
        if (searchByType) {
            results.removeAll { (it as? QuadItem<*>)?.mClusterItem?.let { data -> (data as IBaseMarkerData).markerType != markerType } ?: false }
        }
        return results
    }

    private fun search(searchBounds: Bounds, results: MutableCollection<T>) {
        if (searchBounds.maxX < mBounds.minX || mBounds.maxX < searchBounds.minX ||
            searchBounds.maxY < mBounds.minY || mBounds.maxY < searchBounds.minY
        ) {
            return
        }
        val children = mChildren
        if (children != null) {
            for (child in children) {
                child.search(searchBounds, results)
            }
        } else {
            mItems?.forEach {
                if (searchBounds.contains(it.point)) {
                    results.add(it)
                }
            }
        }
    }

    companion object {
        private const val MAX_ELEMENTS = 50
        private const val MAX_DEPTH = 40
    }
}
