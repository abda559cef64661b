package io.telnonor.lite.im.data.msg

import io.telnonor.lite.im.module.model.AtUserInfo

/**
 * Content of a text message (content type 1001): the text and, in a group, the users it mentions,
 * keyed by user id.
 */
class TextMessageInfo : BaseMessageInfo() {
    var text: String? = null
    var atUserMap: Map<Long, AtUserInfo>? = null
}
