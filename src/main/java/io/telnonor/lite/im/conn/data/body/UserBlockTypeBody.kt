package io.telnonor.lite.im.conn.data.body

/**
 * Content of a block or unblock notification: the other user.
 */
class UserBlockTypeBody {
    var userId: Long = 0
}
