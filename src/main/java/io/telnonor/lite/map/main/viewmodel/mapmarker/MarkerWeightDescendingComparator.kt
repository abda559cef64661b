package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import kotlin.comparisons.compareValues

/**
 * Arguments are swapped so a higher markerWeight sorts first; each element must be IMapMarkerData
 * or the cast throws.
 */
internal class MarkerWeightDescendingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (b as IMapMarkerData).markerWeight,
            (a as IMapMarkerData).markerWeight
        )
// 반환값
// 음수: 'a'가 'b'보다 앞에
// 0: 'a'와 'b'의 순서는 변하지 않음
// 양수: 'b'가 'a'보다 앞에
    }
