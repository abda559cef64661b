/*
 * Syncs a fence's marker with its highlight state. A fence that is not highlighted is removed as a
 * non-cluster item; a highlighted fence gets display coordinates and a fill color based on
 * distance, then is added or updated.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.place.FenceData

internal suspend fun updateFenceMarker(fenceData: FenceData, fragment: PersonalWorldFragment) {
    if (!fenceData.isHighlightedValue()) {
        // A fence without an id is not removed, but it still returns early.
        fenceData.id?.let {
            fragment.mapMarkerManager.deleteNotClusterDataItem(it, MapMarkerType.TYPE_FENCE)
        }
        return
    }
    fenceData.setShowLatLng()
    // A null distance is treated as 0 meters when the color is chosen.
    fenceData.fillColor = BusinessUtils.getFenceCircleColorByMeter(fenceData.distance ?: 0)
    fragment.mapMarkerManager.addOrUpdateDataItem(fenceData)
}
