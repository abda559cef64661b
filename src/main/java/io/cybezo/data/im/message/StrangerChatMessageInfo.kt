/*
 * A stranger chat notice payload; noticeType is a read-only val set to NORMAL's code 5, and the
 * other fields can be set only privately.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class StrangerChatMessageInfo : BaseMessageInfo() {
    var receiverId: Long = 0L
        private set
    var sessionId: String? = null
        private set

    val noticeType: Int = StrangerChatLimitType.NORMAL.type

}
