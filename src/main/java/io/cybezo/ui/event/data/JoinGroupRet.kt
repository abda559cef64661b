/*
 * Holds a GroupRet.GroupInfoResult together with a Boolean flag.
 */
package io.cybezo.ui.event.data

import io.telnonor.lite.im.conn.data.resp.GroupRet

data class JoinGroupRet(
    val groupInfo: GroupRet.GroupInfoResult,
    val flag: Boolean,
)
