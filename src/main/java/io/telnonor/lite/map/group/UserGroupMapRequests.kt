package io.telnonor.lite.map.group

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.manager.UserLocationManager

/**
 * Shows the name of the place at the map's centre in the title.
 */
internal suspend fun updateSpaceNameRequest(
    fragment: UserGroupMapFragment,
    lat: Double,
    lng: Double,
    cameraPosition: ICameraPosition
) {
    val bean = UserLocationManager.get()?.getPlaceName(lat, lng, cameraPosition.zoom()) ?: return
    fragment.mBinding.layoutUi.mapTitleView.text = bean.placeName ?: ""
}

/**
 * A blurred member was asked for their precise position: with an accurate location the marker
 * plays its un-blur animation and the request time is kept; otherwise the request pop shows.
 */
internal suspend fun userMarkerFuzzyRequest(fragment: UserGroupMapFragment, markerData: MarkerDataNew) {
    if (fragment.mapViewModel.getAccurateLocation(markerData)) {
        fragment.fuzzyAccurateLocationUtils.updateData(markerData.markerId)
        fragment.mapViewModel.fuzzyAnim(
            markerData,
            fragment.mBinding.focusMarkerLayer,
            fragment.mBinding.markerWindowLayer
        )
    } else {
        fragment.showPreciseRequestPop()
    }
    Analyze.event(
        "blurred_blurred_location_pop_action",
        mutableMapOf("action" to "ask_precise")
    )
}
