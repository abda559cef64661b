package io.telnonor.lite.im.data.msg

/**
 * Content of an emoji message: which emoji (emojiId, code) and how many times it was sent.
 */
class EmojiMessageInfo : BaseMessageInfo() {
    var emojiId: Int = 0
    var code: String = ""
    var count: Int = 0
}
