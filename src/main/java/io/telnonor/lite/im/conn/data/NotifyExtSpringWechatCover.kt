package io.telnonor.lite.im.conn.data

/**
 * Notification body of a red-packet cover code: key is the code the user copies.
 */
data class NotifyExtSpringWechatCover(
    val key: String
)
