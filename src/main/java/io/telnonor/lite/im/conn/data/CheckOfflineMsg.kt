package io.telnonor.lite.im.conn.data

/**
 * One group in the offline-message check: the last msgSeq stored locally for groupId.
 */
data class CheckOfflineMsg(val msgSeq: Long, val groupId: Long)
