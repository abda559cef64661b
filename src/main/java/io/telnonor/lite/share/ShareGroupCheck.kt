/*
 * Answers the popup's group-share check by returning haveAGroup() unchanged.
 */
package io.telnonor.lite.share

/**
 * 是否是群组分享
 */
internal suspend fun ShareFragmentPopup.shareGroupResult(): Boolean {
    return haveAGroup()
}
