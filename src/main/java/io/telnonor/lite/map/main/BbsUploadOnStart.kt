/*
 * When an upload starts, closes the emoji keyboard, zooms the map out, switches to the friend tab
 * and shows the pending chatboard marker.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.bbs.release.BbsTask

/**
 * 显示正在上传的chatboard
 * @param bbsTask BbsTask
 */
internal suspend fun MapMainFragment.bbsUploadOnStart(bbsTask: BbsTask) {
    val data = bbsTask.model
    closeEmojiKeyboard(false, false)
    this.mockMoveToZoomOut()
    // 切换到好友tab
    switch2FriendTab()
    // 显示正带上传的chatboard
    viewModel.showChatBoardMarker(data, mBinding.focusMarkerLayer)
}
