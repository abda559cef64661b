package io.cybezo.core.user.data

import java.io.Serializable

data class UserConfigData(
    var geoLocEnabled: Boolean = false,
    var appRating: Boolean = false,
    var autoPlayVoice: Boolean? = false,
    var singleChatShowAudioText: Boolean? = false, // 单聊中语音翻译 TRUE show /FALSE hide
    var groupChatShowAudioText: Boolean? = false, // 群聊中语音翻译 TRUE show /FALSE hide
) : Serializable
