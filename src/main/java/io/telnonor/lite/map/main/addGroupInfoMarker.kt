/*
 * Sets the group's coordinates from its latitude and longitude, then adds or updates its map
 * marker.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.im.conn.data.resp.GroupRet

suspend fun MapMainFragment.addGroupInfoMarker(groupInfo: GroupRet.GroupInfoResult) {
    groupInfo
        .initLatLng(groupInfo.latitude, groupInfo.longitude)
    mapMarkerManager.addOrUpdateDataItem(groupInfo)
}
