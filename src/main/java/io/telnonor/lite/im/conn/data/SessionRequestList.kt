/*
 * Wraps a list of session items with one dataTime value.
 */
package io.telnonor.lite.im.conn.data

data class SessionRequestList(
    val dataTime: Long,
    val data: List<SessionRequestItem>
)
