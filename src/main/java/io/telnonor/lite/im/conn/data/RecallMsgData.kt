/*
 * Carries the client message id of a message being recalled.
 */
package io.telnonor.lite.im.conn.data

data class RecallMsgData(var clientMsgId: String)
