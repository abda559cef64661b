package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.FriendLocationInfoResult

/**
 * Once the map data is in, the replayed guide focuses the robot's marker.
 */
fun MapMainFragment.oneMoreFocusCallback(robotUser: FriendLocationInfoResult): suspend () -> Unit = {
    showGuideMarker(robotUser)
}
