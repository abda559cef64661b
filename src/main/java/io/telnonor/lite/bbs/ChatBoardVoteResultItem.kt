/*
 * Carries one vote option's id, tally and voted flag, with nullable tally and flag.
 */
package io.telnonor.lite.bbs

data class ChatBoardVoteResultItem(
  val voteItemId: Long,
  val count: Int? = 0,
  val voted: Boolean? = false
)
