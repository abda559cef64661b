/*
 * Sends a "user_card_status_click" analytics event with the friend type that Analyze derives from
 * the friend's user id.
 */
package io.telnonor.lite.usercenter.view

import io.telnonor.lite.analyze.Analyze
import io.cybezo.core.user.data.FriendInfo

suspend fun reportUserCardStatusClick(friendInfo: FriendInfo) {
    val friendType = Analyze.getAnalyzeFriendType(friendInfo.userId)
    val map = hashMapOf<String, String>()
    map["friend_type"] = friendType
    Analyze.event("user_card_status_click", map)
}
