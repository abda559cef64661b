package io.telnonor.lite.map.main

import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.map.data.LatAndLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A group I just published shows on the map at once, and the map moves to it when it has a
 * position.
 */
suspend fun MapMainFragment.onReleaseGroupSuccess(groupInfo: GroupRet.GroupInfoResult, scope: CoroutineScope) {
    addGroupInfoMarker(groupInfo)
    val latitude = groupInfo.latitude ?: return
    val longitude = groupInfo.longitude ?: return
    scope.launch {
        mapHelper?.moveMap(LatAndLng(latitude, longitude))
    }
}
