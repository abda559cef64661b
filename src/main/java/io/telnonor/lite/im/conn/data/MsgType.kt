/*
 * Gives each message kind an integer code; each _RESP code is its request's code plus one, as AUTH
 * 101 pairs with AUTH_RESP 102.
 */
package io.telnonor.lite.im.conn.data

enum class MsgType(val type: Int) {
    AUTH(101),
    AUTH_RESP(102),
    CHAT(201),
    CHAT_RESP(202),
    USER_PATH(203),
    USER_PATH_SUB(205),
    ACK(301),
    ACK_RESP(302),

    HEARTBEAT(401),
    HEARTBEAT_RESP(402),
    USER_STATUS(501),

    NOTIFICATION(2001)
}
