/*
 * Hands new markers to the manager's dataCallback for insertion; skipped when dataCallback is
 * null.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.data.interfaces.IMapMarkerData

internal fun insertNewList(
    mapMarkerManager: MapMarkerManager,
    newList: java.util.ArrayList<IMapMarkerData>
) {
    mapMarkerManager.dataCallback?.insertList(newList)
}
