package io.telnonor.lite.im.conn.data.body

/**
 * Content of a USER_PATH_FREEZE notification: whether userId froze (true) or unfroze their path.
 */
data class FriendFreezeState(
    val userId: Long,
    val freeze: Boolean
)
