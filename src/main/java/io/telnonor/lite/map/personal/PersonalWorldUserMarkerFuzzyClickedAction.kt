package io.telnonor.lite.map.personal

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.MarkerDataNew

internal suspend fun userMarkerFuzzyClickedAction(fragment: PersonalWorldFragment, markerData: MarkerDataNew) {
	// With an accurate location, the marker's data is refreshed before animating; otherwise the
	// precise-request popup shows.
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
