package io.cybezo.data.im.message

import io.telnonor.lite.im.data.msg.BaseMessageInfo

/**
 * Content of the notice that an intimacy request hit its limit (content type 1068): the text shown.
 */
class IMIntimacyLimitMessageInfo : BaseMessageInfo() {
    var text: String? = null
}
