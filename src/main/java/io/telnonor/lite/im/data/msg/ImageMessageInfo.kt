package io.telnonor.lite.im.data.msg

/**
 * Content of an image message: the uploaded picture (picId, url) and its size.
 */
open class ImageMessageInfo : BaseMessageInfo() {
    var picId: String? = null
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
    var size: Long = 0
}
