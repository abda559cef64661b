package io.telnonor.lite.im.conn.data

/**
 * One group in the offline-message check: the last message sequence (lastMsgId) stored locally for groupId.
 */
data class CheckOfflineMsg(val lastMsgId: Long, val groupId: Long)
