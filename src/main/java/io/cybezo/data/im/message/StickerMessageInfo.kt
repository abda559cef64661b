package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

/**
 * Content of a sticker message (content type 1012): which sticker of which group, and its image.
 */
class StickerMessageInfo : BaseMessageInfo() {
    var id: String = ""
    var groupId: Long = 0
    var name: String? = null
    var url: String? = null
}
