/*
 * Extends BaseMessageInfo with nullable voice fields: id, URL, size, duration, audit status, text
 * and code.
 */
package io.telnonor.lite.im.msg

import io.telnonor.lite.im.data.msg.BaseMessageInfo

class VoiceMessageInfo: BaseMessageInfo() {
    var voiceId: String? = null

    var voiceUrl: String? = null

    var size: Long? = null

    /**
     * voice duration 语音时长
     */
    var duration: Long? = null

    /**
     * Read-only and null-initialized, so Kotlin code cannot assign it.
     */
    val auditStatus: Int? = null

    var text: String? = null

    var code: Int? = null
}
