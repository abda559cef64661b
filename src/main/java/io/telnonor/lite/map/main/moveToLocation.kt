/*
 * Moves the camera to baseLoc at zoomII when mapHelper exists, then always starts location and
 * info and initialises data for baseLoc.
 */
package io.telnonor.lite.map.main

import android.location.Location
import io.telnonor.lite.map.data.MapLevel

internal suspend fun MapMainFragment.moveToLocation(baseLoc: Location) {
    mapHelper?.apply {
        moveCamera(viewModel.getMapLocation(baseLoc), MapLevel.zoomII())
    }
    locationAndInfoViewModel.startLocationAndInfo()
    initData(baseLoc)
}
