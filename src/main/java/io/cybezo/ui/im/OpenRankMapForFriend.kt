/*
 * Converts a friend's latitude and longitude into the map's display coordinates and opens the rank
 * map with them.
 */
package io.cybezo.ui.im

import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.nav.NavService

suspend fun openRankMapForFriend(friendLocationInfoResult: FriendLocationInfoResult) {
    val pair =
        MapUtils.getShowLatAndLng(friendLocationInfoResult.latitude, friendLocationInfoResult.longitude)
    // The same converted pair is passed for both arguments.
    NavService.mapNav.openRankMap(pair, pair)
}
