/*
 * Decides whether a message should be listed by hiding expired reply-type entries parsed from the
 * JSON content of type 1007 messages.
 */
package io.cybezo.ui.im

import com.google.gson.Gson

import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageStatus
import io.telnonor.lite.im.data.msg.WhatsUpMessageType
import io.telnonor.lite.im.module.model.Message

internal fun isMessageVisible(message: Message): Boolean {
    if (message.message.msgType == 1007) {
        val whatsUpInfo =
            Gson().fromJson(message.message.content, WhatsUpMessageInfo::class.java)
        // A null expiry counts as 0 and is treated as expired; expired entries stay visible unless
        // their type is the reply type.
        if (whatsUpInfo.status == WhatsUpMessageStatus.EXPIRED.status || (whatsUpInfo.expireTime
                ?: 0L) <= System.currentTimeMillis()
        ) {
            return whatsUpInfo.type != WhatsUpMessageType.REPLY.type
        }
    }
    return true
}
