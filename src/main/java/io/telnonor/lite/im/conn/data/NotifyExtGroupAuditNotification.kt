package io.telnonor.lite.im.conn.data

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

/**
 * 群申请成功/退回
 */
data class NotifyExtGroupAuditNotification(

    val groupId: Long? = null,

    val groupName: String? = null,

    val auditResult: Int? = null,
    val reason: String? = null,
    val otherDesc: String? = null,

    val customAvatar: String? = null,

    val groupAvatar: List<GroupAvatarEntity>? = null

)
