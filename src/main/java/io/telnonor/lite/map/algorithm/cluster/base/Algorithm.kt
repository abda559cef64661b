package io.telnonor.lite.map.algorithm.cluster.base

import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData

/**
 * Groups map items that lie close together at a zoom level.
 */
interface Algorithm<T : IClusterData> {

    /**
     * 单个集合半径
     */
    var maxDistanceBetweenClusteredItems: Int

    /**
     * Whether only items of the same marker type are grouped.
     */
    var searchByType: Boolean

    fun addItem(item: T): Boolean

    fun addItems(items: Collection<T>): Boolean

    fun clearItems()

    fun removeItem(item: T): Boolean

    fun removeItems(items: Collection<T>): Boolean

    fun updateItem(item: T): Boolean

    fun getClusters(zoom: Float): Set<ICluster<T>>

    fun getItems(): Collection<T>

    fun lock()

    fun unlock()
}
