/*
 * A typing indicator payload that defaults to status 1 from TypingStatus.TYPING, zero ids and zero
 * duration.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class TypingMessageInfo : BaseMessageInfo() {
    var status: Int? = TypingStatus.TYPING.status
    var receiverId: Long? = 0L
    var senderId: Long? = 0L
    var duration: Long = 0L
}
