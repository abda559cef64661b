package io.telnonor.lite.im.data.msg

/**
 * Content of a card message (content type 1014): content is the key of the text shown on the card.
 */
class CardContentMessageInfo : BaseMessageInfo() {
    var content: String? = null
}
