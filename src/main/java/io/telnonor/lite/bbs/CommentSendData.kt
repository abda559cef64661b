/*
 * Bundles comment text, a comment flag, an optional reply target and an image path.
 */
package io.telnonor.lite.bbs

data class CommentSendData(val comment: Boolean,
                           val content: String,
                           val replyData: CommentTypeInterface?,
                           val imPath: String = "")
