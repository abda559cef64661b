/*
 * For the friend on the new keyboard page, hides the user state view, shows their ghost view,
 * selects their marker and fetches footsteps; unknown users are skipped.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.FriendLocationInfoResult

internal suspend fun MapMainFragment.emojiKeyboardPageChange(info: FriendLocationInfoResult) {
    val oldMdn = viewModel.findUserMarkerData(info.userId)
    oldMdn?.let { userMdn ->
        hideUserStateView() // 关闭userState对话框
        userMdn.userData?.let {
            ghostViewModel.showGhostView(this@emojiKeyboardPageChange, it, mBinding.ghostView)
        }
        userMarkerClicked(userMdn)
        emojiKeyboardViewModel.fetchFootStep(info)
    }
}
