package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

/**
 * Content of a video message: the uploaded video (videoId, videoUrl), its thumbnail, size and length.
 */
class VideoMessageInfo : BaseMessageInfo() {
    var width: Int = 0
    var height: Int = 0
    var size: Long = 0
    var duration: Long = 0
    var videoId: String? = null
    var videoUrl: String? = null
    var thumbnailId: String? = null
    var thumbnailUrl: String? = null
}
