/*
 * Groups nullable lists of now locations, gather info, user locations and friend locations for one
 * region result.
 */
package io.cybezo.data

import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.PlanetUserLocation
import io.telnonor.lite.mine.event.PlanetGatherInfo
import io.telnonor.lite.now.data.NowLocationResult

data class PlanetRegionDataResult(
    val nowList: List<NowLocationResult>?,
    var conveners: List<PlanetGatherInfo>?,
    val users: List<PlanetUserLocation>? = null,
    var showUserList: List<FriendLocationInfoResult>? = null
)
