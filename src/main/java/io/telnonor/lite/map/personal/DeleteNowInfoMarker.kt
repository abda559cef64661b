package io.telnonor.lite.map.personal

internal suspend fun deleteNowInfoMarker(fragment: PersonalWorldFragment, id: Long?) {
    fragment.mapMarkerManager.getDataByIdType(
        id!!,
        1300
    )?.let {
        // Nothing is cleared unless a type-1300 marker matches.
        fragment.mapViewModel.clearZoomInData(it.markerId, 3)
        fragment.mapMarkerManager.deleteDataItem(it)
    }
}
