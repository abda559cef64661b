/*
 * Picks which marker to show at the user's location: with an empty friend list it shows the user's
 * own marker and vibrates, otherwise a cluster marker grouping the user with the friends.
 */
package io.telnonor.lite.map.footstep.fragment

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.utils.ex.vibrate

suspend fun showSignMarkerCoroutine(
    fragment: FootstepFragment,
    friendsList: ArrayList<MarkerDataNew>,
    position: ICameraPosition?
) {
    val userLocation = fragment.createUserLocation()
    // The vibration happens only on the lone-user path; the cluster path gives no haptic feedback.
    if (friendsList.isEmpty()) {
        fragment.viewModel.manager.showUserMarker(userLocation, position)
        fragment.context?.vibrate()
    } else {
        fragment.viewModel.manager.showClusterMarker(userLocation, friendsList, position)
    }
}
