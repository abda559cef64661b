/*
 * Holds a comment's school name, user number and author flag, all nullable.
 */
package io.telnonor.lite.bbs

data class CommentCacheData(
  val schoolName: String? = null ,
  val userNum: Int? = 0 ,
  val isAuthor: Boolean? = false
)
