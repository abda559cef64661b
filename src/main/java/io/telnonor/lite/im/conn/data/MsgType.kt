package io.telnonor.lite.im.conn.data

/**
 * Kinds of the JSON frames exchanged with the IM broker; type is the msgType field of MsgData and of
 * the frames that arrive (notifications are filtered on it).
 */
enum class MsgType(val type: Int) {
    CHAT(1),
    ACK(2),
    NOTIFICATION(3)
}
