package io.telnonor.lite.im.msghub.db.entity

/**
 * A row of the MESSAGE_MEDIA table: the media file (picture, video, voice) of the message whose
 * client id is mid, with its local and compressed copies and its upload progress.
 */
data class MessageMediaEntity(
    val id: Long = 0,
    var mid: String,
    var url: String,
    var type: Int,
    var localPath: String,
    var compressPath: String = "",
    var thumbnailUrl: String = "",
    var length: Long,
    var size: Long,
    var width: Int,
    var height: Int,
    var uploadSize: Long = 0,
    var state: Int = 0
)
