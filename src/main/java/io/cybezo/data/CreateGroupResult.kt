/*
 * Holds the created group's ids, name, session id, avatar entities, a creation-limit flag and the
 * ids in successUsers.
 */
package io.cybezo.data

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

data class CreateGroupResult(
    val groupId: Long,
    val groupName: String,
    val sessionId: String,
    val groupAvatar: ArrayList<GroupAvatarEntity>,
    val groupCreateLimit: Boolean,
    val successUsers: ArrayList<Long>
)
