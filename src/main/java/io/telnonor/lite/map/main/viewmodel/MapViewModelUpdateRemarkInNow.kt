/*
 * Writes a friend's new remark into the now markers found for that user and refreshes the
 * zoomed-in data if it shows the same user. It then posts only the changed markers.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.data.MarkerDataNew
import io.cybezo.core.user.data.FriendInfo

/**
 *  更新 now 数据中的备注，判断是否属于放大状态，是则重新获取放大状态数据
 * 最后 更新 list
 */
internal suspend fun MapViewModel.updateRemarkInNow(friendInfo: FriendInfo) {
    val userId = friendInfo.userId
    val updateList = MarkerDataNew.findNowMarkerByUserId(originalClusterList, userId) {
        it.nowData?.remark = friendInfo.remark
    }
    // If no marker matched, nothing is posted.
    if (updateList.isNotEmpty()) {
        val zoomData = zoomInMarkerData
        if (zoomData != null && zoomData.nowData?.userId == userId) {
            checkZoomInAndUpdate(zoomData.markerId, zoomData.markerType)
        }
        updateListLiveData.value = updateList
    }
}
