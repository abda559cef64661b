/*
 * Wraps a comparator and breaks its ties by clusterSize, larger first; both items must be
 * IMapMarkerData or the cast throws.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import kotlin.comparisons.compareValues

internal class ThenByClusterSizeDescendingComparator<T>(private val comparator: Comparator<T>) :
    Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = comparator.compare(a, b)
        return if (result == 0) {
            // Swapped arguments put size 5 before size 3.
            return compareValues(
                (b as IMapMarkerData).clusterSize,
                (a as IMapMarkerData).clusterSize
            )
        } else result
    }
}
