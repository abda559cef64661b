/*
 * Holds animation state for voice playback or recording, plus whether it has started.
 */
package io.telnonor.lite.map.data

data class InterPhoneAnimData(
    /**
     * 0-播放语音 1-录音
     */
    val voiceType: Int = 0,
    var isStart: Boolean = false,
) {
    /**
     * True only for TYPE_PLAY; TYPE_RECORD and any other value give false.
     */
    val isPlayVoice: Boolean
        get() = voiceType == TYPE_PLAY

    companion object {
        /**
         * 播放语音
         */
        const val TYPE_PLAY = 0

        /**
         * 录音
         */
        const val TYPE_RECORD = 1
    }
}
