/*
 * Pairs a user id with its invite time and timestamp values.
 */
package io.telnonor.lite.im.conn.data

data class ShareLocationUserInfo(
    val userId: Long,
    val inviteTime: Long,
    val timestamp: Long
)
