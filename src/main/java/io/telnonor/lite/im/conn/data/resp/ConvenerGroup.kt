package io.telnonor.lite.im.conn.data.resp

import java.io.Serializable

/**
 * A convened group (an event's organiser group): its own id, the chat group behind it, the title
 * and text, whether it is still convening (0) or closed (1), the group's details, its organiser,
 * the planet it was convened on (if any), when convening ends (epoch milliseconds), and the
 * organiser's nickname and sex as shown on a shared card.
 */
data class ConvenerGroup(
    val id: Long,
    val groupId: Long,
    val title: String,
    val detail: String?,
    var conveneStatus: Int,
    val groupDetail: GroupRet.GroupInfoResult,
    val userId: Long = 0,
    val plantId: Long? = null,
    val plantName: String? = null,
    val endTime: Long = 0,
    val nickName: String? = null,
    val sex: String? = null,
    // 召集地点，0.0/0.0 为未设置
    val lat: Double = 0.0,
    val lon: Double = 0.0
) : Serializable
