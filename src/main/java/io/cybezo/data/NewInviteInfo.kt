/*
 * Invite prompt settings, including entry visibility, a forced-invite flag and an optional friend
 * list.
 */
package io.cybezo.data

data class NewInviteInfo(
    val num: Int,
    val intervalTime: Long,
    /**
     * 是否展示主动邀请好友入口
     */
    val show: Boolean,
    val friends: List<FriendInfo>?,
    /**
     * 是否强制邀请
     */
    val forceInvitePop: Boolean,
)
