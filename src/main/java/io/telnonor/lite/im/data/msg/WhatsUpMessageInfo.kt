package io.telnonor.lite.im.data.msg

/**
 * Content of a WhatsUp message: a photo or video status with the place it was taken, shown until
 * expireTime. type tells an inquiry from a reply (WhatsUpMessageType), status how far the receiver
 * went with it (WhatsUpMessageStatus).
 */
class WhatsUpMessageInfo : BaseMessageInfo() {
    var width: Int = 0
    var height: Int = 0
    var size: Long = 0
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
    var url: String? = null
    var picId: String? = null
    var videoUrl: String? = null
    var videoId: String? = null
}
