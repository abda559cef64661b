/*
 * Sets a friend's remark on their user marker, refreshes the zoomed-in data and redraws that
 * marker's item. It returns early if no marker holds the user.
 */
package io.telnonor.lite.map.main.viewmodel

import io.cybezo.core.user.data.FriendInfo

/**
 *  更新用户数据中的备注，判断是否属于放大状态，是则重新获取放大状态数据
 * 最后 更新对应 item
 */
internal suspend fun MapViewModel.updateRemarkInUser(friendInfo: FriendInfo) {
    val updateInfo = findUserMarkerData(friendInfo.userId) ?: return
    updateInfo.userData?.remark = friendInfo.remark
    checkZoomInAndUpdate(updateInfo.markerId, updateInfo.markerType)
    updateItemUI(updateInfo.markerId, updateInfo.markerType) { markerData ->
        // 可能集合中
        markerData.changeCollisionUserData(updateInfo.markerId) {
            it?.userData?.remark = friendInfo.remark
        }
    }
}
