/*
 * Removes the TYPE_NOW marker item with the given id, clearing its zoom-in data first; if no such
 * item is found, nothing changes.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.MapMarkerType

internal suspend fun deleteNowInfoMarker(fragment: PersonalWorldFragment, id: Long?) {
    fragment.mapMarkerManager.getDataByIdType(
        id!!,
        MapMarkerType.TYPE_NOW
    )?.let {
        fragment.mapViewModel.clearZoomInData(it.markerId, 3)
        fragment.mapMarkerManager.deleteDataItem(it)
    }
}
