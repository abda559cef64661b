/*
 * Greedily thins map markers in list order: each marker not yet overlapped is kept and flags every
 * unflagged marker whose markerRect intersects it, so earlier markers win. Flags are reset on
 * entry and all end up set.
 */
package io.telnonor.lite.map.algorithm.collision

import android.graphics.Rect
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.cybezo.core.log.CTLog

object CollisionUtils {
    private val log = CTLog(mTag = "CollisionUtils-> ")
    fun collision(
        dataList: ArrayList<IMapMarkerData>
    ): ArrayList<IMapMarkerData> {
        for (marker in dataList) {
            marker.markerIsCollision = false
        }
        val markers = ArrayList<IMapMarkerData>()
        for (marker in dataList) {
            if (marker.markerIsCollision) {
                continue
            }
            marker.markerIsCollision = true
            markers.add(marker)
            for (markerNext in dataList) {
                if (markerNext.markerIsCollision) {
                    continue
                }
                // Rects that merely share an edge do not intersect.
                if (Rect.intersects(marker.markerRect, markerNext.markerRect)) {
                    markerNext.markerIsCollision = true
                }
            }
        }
        return markers
    }
}
