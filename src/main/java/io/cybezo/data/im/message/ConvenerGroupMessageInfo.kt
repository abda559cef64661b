/*
 * Builds a message that pairs a convener with its group from a ConvenerGroup response. The
 * companion factory copies the response's id, title and detail into a ConvenerInfo. It copies
 * groupId and the groupDetail fields into a ConvenerGroupInfo, so both properties are non-null on
 * the instance it returns.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.data.msg.BaseMessageInfo

class ConvenerGroupMessageInfo : BaseMessageInfo() {

    companion object {
        fun convenerGroupToConvenerGroupMessageInfo(groupConvener: ConvenerGroup): ConvenerGroupMessageInfo {
            val convenerInfo = ConvenerGroupMessageInfo()
            convenerInfo.convener = ConvenerInfo(
                groupConvener.id,
                groupConvener.title,
                groupConvener.detail,
            )
            convenerInfo.group = ConvenerGroupInfo(
                groupConvener.groupId,
                groupConvener.groupDetail.groupName,
                groupConvener.groupDetail.groupAvatar,
                groupConvener.groupDetail.userCount,
                groupConvener.groupDetail.customAvatar,
            )
            return convenerInfo

        }
    }

    /**
     * Null on a fresh instance; it is set by the factory above or directly by callers.
     */
    var group : ConvenerGroupInfo? = null

    var convener : ConvenerInfo? = null

}
