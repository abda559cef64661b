/*
 * Mutable envelope holding a message type code, a platform code and an untyped payload.
 */
package io.telnonor.lite.im.conn.data

data class MsgData(var msgType: Int, var platform: Int, var data: Any)
