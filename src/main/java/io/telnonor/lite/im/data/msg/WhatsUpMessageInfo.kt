package io.telnonor.lite.im.data.msg

/**
 * Content of a WhatsUp message: a photo or video status with the place it was taken, shown until
 * expireTime. type tells an inquiry from a reply (WhatsUpMessageType), status how far the receiver
 * went with it (WhatsUpMessageStatus). A photo is sent like an image message (picId, url, size).
 */
class WhatsUpMessageInfo : ImageMessageInfo() {
    var type: Int = 0
    var status: Int = 0
    var iconUrl: String? = null
    var changeColor: Boolean? = null
    var addressId: String? = null
    var expireTime: Long? = null
    var replyMsgId: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var placeName: String? = null
    var videoUrl: String? = null
    var videoId: String? = null
}
