package io.cybezo.data

/**
 * Wraps one comment with up to two optional replies and a top flag.
 */
data class CommentInfoList(
    val comment: Comment,
    var replyComment: ReplyComment? = null,
    var isTop:Boolean = false,
    var replyComment1: ReplyComment? = null,
)
