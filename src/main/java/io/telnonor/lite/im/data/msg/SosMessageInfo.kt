package io.telnonor.lite.im.data.msg

/**
 * Content of an SOS message (content type 1060): the text shown for it.
 */
class SosMessageInfo : BaseMessageInfo() {
    var text: String? = null
}
