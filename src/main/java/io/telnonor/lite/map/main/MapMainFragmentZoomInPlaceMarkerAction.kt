/*
 * Zooms to a place marker, then handles it as clicked, and returns whether a matching marker was
 * found.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.place.PlaceInfo
import kotlinx.coroutines.delay

private suspend fun MapMainFragment.zoomInPlaceMarkerAction(placeInfo: PlaceInfo): Boolean {
    // A null result skips both zoom and click and returns false.
    val targetPlaceMarker = viewModel.findMarkerDataByIdType(placeInfo.id, 4)
    if (targetPlaceMarker != null) {
        //zoom
        zoom2AtLeastThirdLevel(targetPlaceMarker.latLng)
        // Suspends 350 ms between zoom and click; cancellation here skips the click.
        delay(350)
        placeMarkerClicked(targetPlaceMarker)
        return true
    }
    return false
}
