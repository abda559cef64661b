/*
 * Acts as a click on a user's marker and feeds its user data to the emoji keyboard.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.MarkerDataNew

suspend fun MapMainFragment.nowInfoUserMarker(uid: Long?) {
    val markerData : MarkerDataNew =
        viewModel.findUserMarkerData(uid!!) ?: return
    userMarkerClicked(markerData)
    markerData.userData?.let { emojiKeyboardViewModel.changeData(it) }
}
