package io.telnonor.lite.im.data.msg

/**
 * Content of a "miss you" message (content type 1057): the name it is shown with.
 */
class MissYouMessageInfo : BaseMessageInfo() {
    var text: String? = null
}
