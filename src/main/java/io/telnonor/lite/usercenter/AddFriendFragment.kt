package io.telnonor.lite.usercenter

import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.ui.mine.user.RequestSettingFragment

/**
 * Opens the friend request page for a user known by id only: the request page loads the rest of
 * the user's profile itself.
 */
object AddFriendFragment {

    fun open(
        fragment: BaseFragment,
        userId: Long,
        from: String,
        content: String,
        requestSource: FriendRequestSource?
    ) {
        val userInfo = FriendInfo()
        userInfo.userId = userId
        RequestSettingFragment.applyRequest(fragment, userInfo, from, content, requestSource)
    }
}
