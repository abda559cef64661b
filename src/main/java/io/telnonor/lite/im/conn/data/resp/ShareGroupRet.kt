/*
 * Holds a shared group's info, its sharer, join state and optional share expiry.
 */
package io.telnonor.lite.im.conn.data.resp

data class ShareGroupRet(
    val groupInfo: GroupRet.GroupInfoResult,
    val shareUserInfo: GroupRet.GroupUserDetails,
    val joined: Boolean,
    val joinStatus: Int = 2,
    var shareExpireTime: Long? = null,
)
