/*
 * A fixed-center cluster whose members live in an insertion-ordered set, so adding a member twice
 * keeps one copy, and add and remove report whether the set changed.
 */
package io.telnonor.lite.map.algorithm.cluster.algo

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData

class StaticCluster<T : IClusterData>(
    override val latLng: LatAndLng
) : ICluster<T> {

    /**
     * All items in this cluster.
     */
    private val mItems: MutableCollection<T> = LinkedHashSet()

    override val items: Collection<T>
        get() = mItems

    override val size: Int
        get() = mItems.size

    fun add(t: T): Boolean {
        return mItems.add(t)
    }

    fun remove(t: T): Boolean {
        return mItems.remove(t)
    }

    override fun toString(): String {
        return "StaticCluster{" +
                "mCenter=" + latLng +
                ", mItems.size=" + mItems.size +
                '}'
    }

    /**
     * Hash and equality use the center plus the current members, compared as sets, so both change
     * whenever add or remove alters the contents.
     */
    override fun hashCode(): Int {
        return latLng.hashCode() + items.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is StaticCluster<*> && other.latLng == latLng && other.items == items
    }
}
