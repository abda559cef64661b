/*
 * Hands old markers to the manager's dataCallback for deletion; skipped when dataCallback is null.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.interfaces.IMapMarkerData

internal fun deleteOldList(
    mapMarkerManager: MapMarkerManager,
    oldList: java.util.ArrayList<IMapMarkerData>
) {
    mapMarkerManager.dataCallback?.deleteList(oldList)
}
