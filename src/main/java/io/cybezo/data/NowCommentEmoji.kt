/*
 * Reply-user list for a comment emoji, with the total user count.
 */
package io.cybezo.data

import java.util.ArrayList

data class NowCommentEmoji(
    /**
     * 总数
     */
    val userCount: Long,

    val replyUsers: ArrayList<NowCommentEmojiReplyUsers>,
)
