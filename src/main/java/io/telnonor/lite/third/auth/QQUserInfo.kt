package io.telnonor.lite.third.auth

/**
 * The fields read from a QQ get_user_info response.
 */
data class QQUserInfo(val nickname: String = "", val figureurl_qq: String = "")
