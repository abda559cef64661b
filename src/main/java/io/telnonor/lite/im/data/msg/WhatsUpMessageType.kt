package io.telnonor.lite.im.data.msg

/**
 * Kind of a WhatsUp message, as the type field of its content carries it.
 */
enum class WhatsUpMessageType(val type: Int) {
    INQUIRE(1),
    REPLY(2)
}
