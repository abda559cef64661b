/*
 * Pairs a post id with its optional vote result items.
 */
package io.telnonor.lite.bbs

data class ChatBoardVoteResult(
    val postId: Long,
    val voteItems: ArrayList<ChatBoardVoteResultItem>? = null
)
