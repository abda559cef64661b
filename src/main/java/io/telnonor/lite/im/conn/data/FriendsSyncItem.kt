/*
 * Describes one friend from a sync, with deleted and cancellation flags, permission settings and
 * optional profile extras.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.core.user.data.BackgroundInfo
import io.cybezo.core.user.data.MemberInfo

/**
 * Only the first six fields are required; passSchoolNew, relationship and backgroundInfo are var,
 * so they can be set after construction.
 */
data class FriendsSyncItem(
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val star: Boolean,
    val remark: String?,
    val deleted: Boolean,
    val cancellation: Boolean?,
    val permissionConfig: PermissionConfig? = null,
    var passSchoolNew: PassSchoolNew? = null,
    val sex:String?="",
    val userMember: MemberInfo? = null,
    var relationship: Int? = null,
    val userType:Int?=null ,
    var backgroundInfo:BackgroundInfo? = null
)
