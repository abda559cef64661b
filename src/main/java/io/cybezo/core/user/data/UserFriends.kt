/*
 * Friend list plus separately stored counts; neither count is computed from the list.
 */
package io.cybezo.core.user.data

data class UserFriends(
    var friendList: MutableList<FriendInfo> = mutableListOf(),
    var friendNum: Int = 0,
    var commonFriendNum: Int = 0
)
