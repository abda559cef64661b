package io.telnonor.lite.map.main

import io.telnonor.lite.map.ICameraPosition

suspend fun MapMainFragment.updateMarkerByType(
    hasType: Boolean,
    dataType: Int,
    cameraPosition: ICameraPosition,
    markerType: Int
) {
    // A disabled type cancels its loading job before hiding, so a late load cannot show its
    // markers again.
    if (!hasType) {
        mapMainViewModel.cancelLoadNearDataJobByType(dataType)
        viewModel.hideMarkerDataByType(markerType, cameraPosition)
    } else {
        // Loads data of this type near the camera and updates the markers. A null load result
        // leaves the existing markers unchanged.
        mapMainViewModel.loadNearbyDataByType(dataType, cameraPosition)?.let {
            viewModel.updateNearbyDataByType(it, markerType, cameraPosition)
        }
    }
}
