/*
 * Describes a group's id, name, avatar entries, member count and custom avatar; only the id and
 * name have no default.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

data class ConvenerGroupInfo(
    val groupId : Long,
    val groupName : String,
    val groupAvatar : ArrayList<GroupAvatarEntity>? = null,
    val userCount : Int = 0,
    val customAvatar: String? = "",
)
