package io.telnonor.lite.bbs

/**
 * @Desc: PostReleaseSuccess
 */
data class PostReleaseSuccess(val postId: Long, val authPass: Boolean,val from: String)
