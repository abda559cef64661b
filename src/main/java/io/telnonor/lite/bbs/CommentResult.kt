/*
 * Pairs a success flag with an optional comment and a succeedKey string.
 */
package io.telnonor.lite.bbs

data class CommentResult(val success: Boolean, val comment: CommentItemCommentData? = null, @Transient var succeedKey: String = "")
