/*
 * Carries the client message id that a reply message points to.
 */
package io.telnonor.lite.im.conn.data

data class ReplyMessageData(
    val replyClientMsgId: String
)
