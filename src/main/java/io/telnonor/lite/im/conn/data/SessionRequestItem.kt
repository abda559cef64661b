package io.telnonor.lite.im.conn.data

import io.telnonor.lite.im.conn.data.resp.GroupRet

/**
 * star and mute may be null. mute is false only when the argument is omitted.
 */
data class SessionRequestItem(
    val deleted: Boolean, // 是否已删除
    val sessionId: String,
    val sessionType: Int, // 会话类型，见 SessionType
    val star: Boolean?, // 是否星标
    val partnerId: Long, // 对端用户 id
    val userId: Long, // 我的 id
    val mute: Boolean? = false, // 是否免打扰
    var groupInfo: GroupRet.ConvGroupInfo
)
