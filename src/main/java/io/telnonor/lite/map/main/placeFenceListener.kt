/*
 * Shows or hides a fence on the map according to its highlight flag.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.place.FenceData

suspend fun MapMainFragment.placeFenceListener(fenceData: FenceData) {
    // 添加到地图上
    if (fenceData.isHighlightedValue().not()) {
        // Unhighlighted fences are removed; a null id becomes 0L.
        mapMarkerManager.deleteNotClusterDataItem(fenceData.id ?: 0L, MapMarkerType.TYPE_FENCE)
    } else {
        fenceData.apply {
            setShowLatLng()
            // Colour follows distance, with null counting as 0.
            fillColor = (BusinessUtils.getFenceCircleColorByMeter(distance?:0))
        }
        mapMarkerManager.addOrUpdateDataItem(fenceData)
    }
}
