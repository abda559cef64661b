/*
 * Handles a tap on a fuzzy user marker. With an accurate location it refreshes the fuzzy data and
 * animates the marker; without one it shows the precise-location request popup.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.MarkerDataNew

internal suspend fun MapMainFragment.userMarkerFuzzyClickedAction(markerData: MarkerDataNew) {
	if (viewModel.getAccurateLocation(markerData)) {
		val markerId = markerData.markerId
		fuzzyAccurateLocationUtils.updateData(markerId)
		viewModel.fuzzyAnim(
			markerData,
			mBinding.focusMarkerLayer,
			mBinding.markerWindowLayer
		)
	} else {
		showPreciseRequestPop()
	}
	// Sent on both branches, whether or not an accurate location was available.
	Analyze.event(
		"blurred_blurred_location_pop_action",
		mutableMapOf("action" to "ask_precise")
	)
}
