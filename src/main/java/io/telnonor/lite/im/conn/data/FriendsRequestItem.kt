package io.telnonor.lite.im.conn.data

/**
 * Only senderAvatar and requestMsg may be null; the other fields are required.
 */
data class FriendsRequestItem(
    val senderId: Long, //发送好友请求的 用户Id
    val senderNickname: String, //发送好友请求者的呢称
    val senderAvatar: String?, //发送好友请求者的头像
    val requestMsg: String?, //请求信息
    val requestStatus: Int, //好友请求状态
    val senderType: Int //发起请求者类型
)
