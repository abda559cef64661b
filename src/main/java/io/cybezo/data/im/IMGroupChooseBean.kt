/*
 * Mutable group record with a nullable list of GroupAvatarEntity and an optional customAvatar that
 * defaults to null; checked and isContract must be given.
 */
package io.cybezo.data.im

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

data class IMGroupChooseBean(
    var groupName: String?,
    var groupId: Long,
    var groupAvatar: List<GroupAvatarEntity>?,
    var customAvatar: String? = null,
    var checked :Boolean,
    var isContract:Boolean
)
