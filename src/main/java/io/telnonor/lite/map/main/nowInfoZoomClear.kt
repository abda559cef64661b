/*
 * Drops a now-type marker by id: clears its zoom-in data, then deletes it.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.MapMarkerType

suspend fun MapMainFragment.nowInfoZoomClear(id: Long?) {
    // A null id throws.
    val tData = mapMarkerManager.getDataByIdType(id!!, MapMarkerType.TYPE_NOW) ?: return

    viewModel.clearZoomInData(tData.markerId, 3)
    mapMarkerManager.deleteDataItem(tData)
}
