/*
 * Shows the footstep at currPos on the map. It builds the user's location from that footstep, sets
 * its fuzzy flags and time range, and clears the old fuzzy circle. It then shows either a cluster
 * with the friends or the single user marker, and reshows the map.
 */
package io.telnonor.lite.map.footstep.fragment

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo

@Suppress("UNCHECKED_CAST")
internal suspend fun FootstepFragment.showMarkerData(
    friendsList: ArrayList<MarkerDataNew>, cameraPosition: ICameraPosition
) {
    // Throws if the item at currPos is not a FootstepInfo.
    val info = items[currPos] as FootstepInfo

    val lng = getUserLocation(info)
    val userLocationPair = createUserLocation(info, lng)
    val userLocationInfo: FriendLocationInfoResult = userLocationPair as FriendLocationInfoResult

    userLocationInfo.fuzzyMine = info.isFuzzy
    userLocationInfo.isFuzzyLatLng = false
    val endTime = viewModel.getShowEndTime(info, info.isNowFootstep)
    // A null start time falls back to the default start time.
    userLocationInfo.timestamp = info.startTime ?: getDefaultStartTime()
    userLocationInfo.endTime = endTime

    fuzzyUtils.clearCircle()
    if (friendsList.isNotEmpty()) {
        //如果有好友用户位置信息，则展示用户位置信息
        viewModel.manager.showClusterMarker(
            userLocationInfo, friendsList, cameraPosition
        )
        viewModel.manager.reshow()
    } else {
        //添加用户定位marker
        viewModel.manager.showUserMarker(
            userLocationInfo, cameraPosition, simpleUser.isSelf
        )
        //仅对他人的marker绘制模糊范围圈
        (if (simpleUser.isSelf) null
        else viewModel.manager.userMarkerData.value)?.apply {
            fuzzyUtils.addCircle(mapHelper?.map, this, info.isFuzzy)
        }
        viewModel.manager.reshow()
    }
}
