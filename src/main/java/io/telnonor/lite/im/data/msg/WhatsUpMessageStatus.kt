package io.telnonor.lite.im.data.msg

/**
 * State of a WhatsUp message, as the status field of its content carries it.
 */
enum class WhatsUpMessageStatus(val status: Int) {
    NORMAL(0),
    VIEWED(1),
    REPLIED(2),
    EXPIRED(3)
}
