package io.telnonor.lite.bbs

/**
 * @Desc: PostResult
 */
data class PostResult(
    val postId: Long,
    val authPass: Boolean,
)
