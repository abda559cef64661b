/*
 * Pairs a top-comment status code with its list of comment entries.
 */
package io.cybezo.data

data class TopCommentInfo(
  val topCommentStatus: Int,
  val list: ArrayList<CommentInfoList>
)
