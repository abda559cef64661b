/*
 * Answers the popup's chat check by returning haveAFriend() unchanged.
 */
package io.telnonor.lite.share

/**
 * 检查是否是可以聊天
 */
internal suspend fun ShareFragmentPopup.sharePersonResult(): Boolean {
    return haveAFriend()
}
