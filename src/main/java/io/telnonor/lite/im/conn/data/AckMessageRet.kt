/*
 * Immutable value pairing a maxId with a groupId, both of type Long.
 */
package io.telnonor.lite.im.conn.data

data class AckMessageRet(
    val maxId: Long,
    val groupId: Long,
)
