/*
 * Holds a single optional user id, which is null when not given.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtData(
    val userId: Long? = null
)
