package io.cybezo.ui.mine.user

import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.cybezo.core.user.UserCenter

/**
 * A chat message already chosen for a report: msgId is the message's clientMsgId, and direct is
 * true when the current user sent it, false when it was received.
 */
data class MessageResult(
    val msgId: String,
    val msgType: Int,
    val content: String,
    val createAt: Long,
    val direct: Boolean
)

/**
 * True for a message the current user sent, false for one received.
 */
val MessageEntity.direct: Boolean
    get() = senderId == UserCenter.currUid
