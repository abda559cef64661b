/*
 * Hands changed markers to the manager's dataCallback for update; skipped when dataCallback is
 * null.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.interfaces.IMapMarkerData

internal fun updateChangedList(
    mapMarkerManager: MapMarkerManager,
    updateList: java.util.ArrayList<IMapMarkerData>
) {
    mapMarkerManager.dataCallback?.updateList(updateList)
}
