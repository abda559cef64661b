package io.telnonor.lite.common.data

/**
 * An uploaded video: its resource id, address, cover and length.
 */
data class VideoEntity(
    var videoId: String? = null,
    var url: String? = null,
    var thumbnail: String? = null,
    var duration: Long? = null
)
