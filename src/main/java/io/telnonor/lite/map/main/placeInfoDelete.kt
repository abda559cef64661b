/*
 * Deletes a place: operation or bookmarked places keep a marker with the sign cleared, others lose
 * it; the fence goes in every branch.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.place.PlaceInfo

suspend fun MapMainFragment.placeInfoDelete(placeInfo: PlaceInfo?) {
    if (placeInfo?.operationPlace == true) {
        viewModel.updatePlaceSign(placeInfo)
        mapMarkerManager.updatePlaceSign(placeInfo.markerId, false)
    } else if (placeInfo?.bookmark == true) {
        viewModel.updatePlaceSign(placeInfo)
        mapMarkerManager.updatePlaceSign(placeInfo.markerId, false)
    } else {
        mapCameraPositionInvoke {
            viewModel.removePlaceMarker(placeInfo!!, cameraPosition = it)
        }
        // The manager delete runs outside the camera callback.
        mapMarkerManager.deleteDataItem(placeInfo!!)
    }
    mapMarkerManager.deleteFence(placeInfo)
}
