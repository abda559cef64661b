/*
 * Holds one user's emoji reply on a comment, where only mergeCount is mutable and starts at zero.
 */
package io.cybezo.data

data class NowCommentEmojiReplyUsers(
    val emojiId: Int,
    val userId: Long,
    val avatar: String,
    val nikeName: String,
    var mergeCount: Int = 0,
)
