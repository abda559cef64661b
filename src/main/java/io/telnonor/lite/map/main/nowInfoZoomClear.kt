package io.telnonor.lite.map.main

suspend fun MapMainFragment.nowInfoZoomClear(id: Long?) {
    // A null id throws, and an id with no type-1300 data returns before anything is cleared.
    val tData = mapMarkerManager.getDataByIdType(id!!, 1300) ?: return

    viewModel.clearZoomInData(tData.markerId, 3)
    mapMarkerManager.deleteDataItem(tData)
}
