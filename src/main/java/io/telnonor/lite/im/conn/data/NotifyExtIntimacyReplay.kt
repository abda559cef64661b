package io.telnonor.lite.im.conn.data

/**
 * 表示接受亲密度模块的回复
 */
data class NotifyExtIntimacyReplay(
    val senderId: Long,
    val receiverId: Long,
    val relationship: Int
)
