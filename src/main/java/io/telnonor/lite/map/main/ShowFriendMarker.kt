/*
 * Finds a user's marker data and, if it exists, handles it as a marker click. Returns whether it
 * was found.
 */
package io.telnonor.lite.map.main

suspend fun MapMainFragment.showFriendMarker(userId: Long, userMarkerFrom: String?): Boolean {
    val mdn = viewModel.findUserMarkerData(userId)
    mdn?.let {
        // The click source defaults to "map_main" when none is given.
        userMarkerClicked(it, clickType = userMarkerFrom ?: "map_main")
    }
    return mdn != null
}
