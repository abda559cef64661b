/*
 * Mutable holder pairing an EmojiMessageInfo with session and client message ids, optional sender
 * avatar and name, a source type (default MAP) and an optional View.
 */
package io.telnonor.lite.im.msg

import android.view.View
import io.telnonor.lite.im.EmojiReceiveFromType
import io.telnonor.lite.im.data.msg.EmojiMessageInfo

data class EmojiMessageEventInfo(
    var sessionId: String,
    var clientMsgId: String,
    var emojiMessageInfo: EmojiMessageInfo,
    var avatar: String? = null,
    var userName: String? = null,
    var fromType: EmojiReceiveFromType = EmojiReceiveFromType.MAP,
    var view: View? = null
)
