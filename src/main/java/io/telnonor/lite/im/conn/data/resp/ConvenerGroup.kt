package io.telnonor.lite.im.conn.data.resp

/**
 * A convened group (an event's organiser group): its own id, the chat group behind it, the title
 * and text, whether it is still convening (0) or closed (1), and the group's details.
 */
data class ConvenerGroup(
    val id: Long,
    val groupId: Long,
    val title: String,
    val detail: String?,
    var conveneStatus: Int,
    val groupDetail: GroupRet.GroupInfoResult
)
