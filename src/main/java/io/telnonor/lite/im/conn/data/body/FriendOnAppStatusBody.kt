package io.telnonor.lite.im.conn.data.body

/**
 * Content of a friend's in-app status notification: status is 1 while userId has the app open.
 */
data class FriendOnAppStatusBody(
    val userId: Long,
    val status: Int
)
