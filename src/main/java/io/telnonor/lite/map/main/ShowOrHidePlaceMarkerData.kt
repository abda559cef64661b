/*
 * Shows or hides one marker type on the map, with mapMainViewModel.cachePlaceData carried between
 * calls.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.ICameraPosition

suspend fun MapMainFragment.showOrHidePlaceMarkerData(
    hasType: Boolean,
    markerType: Int,
    cameraPosition: ICameraPosition,
    type: Int
) {
    if (hasType) {
        // Without cached data, loading uses type rather than markerType.
        mapMainViewModel.cachePlaceData?.let {
            viewModel.updateNearbyDataByType(
                it,
                markerType,
                cameraPosition
            )
        } ?: mapMainViewModel.loadNearbyDataByType(type, cameraPosition)
    } else {
        // Hiding refills the cache that a later show reuses.
        mapMainViewModel.cachePlaceData = viewModel.hideMarkerDataByType(markerType, cameraPosition)
    }
}
