/*
 * An outgoing typing payload whose status starts at 0, the same code as TypingStatus.CLOSE_TYPING.
 */
package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class TypingSendMessageInfo : BaseMessageInfo() {
    var status: Int? = 0
}
