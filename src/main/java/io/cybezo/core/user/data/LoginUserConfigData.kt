/*
 * Holds a user's login-time settings as a Java-serializable bean. Every field has a default, so
 * unsent values keep these values.
 */
package io.cybezo.core.user.data

import java.io.Serializable

class LoginUserConfigData : Serializable {
    /**
     * locMode and worldPri have private setters, so outside this class they can only be read.
     */
    var locMode = 0
        private set

    var worldPri = 0
        private set
    var geoLocEnabled: Boolean? = true
    var worldAlert = 1
    var privacyHidePhone = false
    var worldLock = 0
    var distanceUnit = -1
    val visitorStrangerEnabled = true

    var interphoneSwitch: Boolean? = false
    var autoPlayVoice: Boolean? = false
    //单聊是否需要显示语音转文字
    var singleChatShowAudioText: Boolean? = true
    var groupChatShowAudioText: Boolean? = true
    var usePhoneRecord = 0

    var appRating = false
    var comeNewCity = true
    var earthquakeWarning = true
    var inAppSwitch: Boolean? = false
}
