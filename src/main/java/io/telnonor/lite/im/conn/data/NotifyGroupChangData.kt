/*
 * Group change notice carrying group info, an extra payload of a caller-chosen type T, and an
 * optional operator.
 */
package io.telnonor.lite.im.conn.data

import io.telnonor.lite.im.conn.data.resp.GroupRet

data class NotifyGroupChangData<T>(
    var sysMsgType: Int,
    val groupInfo: GroupRet.GroupInfoResult,
    var extData: T,
    var operator: GroupRet.GroupUserDetails?,
)
