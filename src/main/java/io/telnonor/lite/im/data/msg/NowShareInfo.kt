/*
 * A share message payload whose fields default to empty strings and zeros instead of null.
 */
package io.telnonor.lite.im.data.msg

class NowShareInfo : BaseMessageInfo() {

    var sharedNickname: String = ""

    var sharerNickname: String= ""

    var shareUserId: Long = 0

    var shareContentId: Long = 0

    var contentUserId: Long = 0

    var content: String = ""

    var emotionType: Int = 0
}
