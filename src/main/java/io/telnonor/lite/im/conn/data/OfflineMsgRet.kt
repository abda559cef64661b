/*
 * Holds a batch of offline chat data with a separate size count.
 */
package io.telnonor.lite.im.conn.data

class OfflineMsgRet(
    val data: List<ChatData>,
    val size: Int,
)
