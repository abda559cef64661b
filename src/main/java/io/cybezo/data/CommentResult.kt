/*
 * Pairs a required TopCommentInfo with a required MainCommentInfo.
 */
package io.cybezo.data

data class CommentResult(
    val topCommentInfo: TopCommentInfo,
    val mainCommentInfo: MainCommentInfo
)
