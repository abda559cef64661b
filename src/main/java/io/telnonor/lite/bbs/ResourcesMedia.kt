package io.telnonor.lite.bbs

/**
 * @Desc: ResourcesMedia
 */
data class ResourcesMedia(
    val content: String,
    val contentType: Int
)
