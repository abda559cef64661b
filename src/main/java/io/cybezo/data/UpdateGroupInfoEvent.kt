/*
 * Names one group by id and carries optional new values for it; every field except groupId
 * defaults to null.
 */
package io.cybezo.data

import java.util.ArrayList

data class UpdateGroupInfoEvent(
    val groupId: Long,
    val groupName: String? = null,
    val openLocation: Boolean? = null,
    val mute: Boolean? = null,
    val addUserList: ArrayList<Long>? = null,
    val groupAvatar: String? = null,
    val groupNotice: String? = null
)
