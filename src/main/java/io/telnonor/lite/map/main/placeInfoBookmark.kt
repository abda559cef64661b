/*
 * Updates a place's bookmark on the marker manager and removes its marker only when no bookmark,
 * operation or sign flag is set.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.place.PlaceInfo

fun MapMainFragment.placeInfoBookmark(placeInfo: PlaceInfo?) {
    // A null placeInfo throws here.
    mapMarkerManager.updatePlaceBookmark(placeInfo!!)
    // Bookmarked, operation and signed places keep their marker
    if (placeInfo?.bookmark == true) {
    } else if (placeInfo?.operationPlace == true) {
    } else if (placeInfo?.sign == true) {
    } else {
        // Removal runs inside mapCameraPositionInvoke, which hands it the camera position.
        mapCameraPositionInvoke {
            viewModel.removePlaceMarker(placeInfo, cameraPosition = it)
            mapMarkerManager.deleteDataItem(placeInfo)
        }
    }
}
