/*
 * Reports a now_emoji analytics event for the current item; with no current item the user id falls
 * back to 0.
 */
package io.cybezo.ui.now.v110

import io.telnonor.lite.analyze.Analyze

internal suspend fun reportEmojiClick(
    fragment: NowPreviewFragmentV110,
    emojiId: Int,
) {
    val userId = fragment.currItemNowData?.userId ?: 0L
    val friendType: String = Analyze.getAnalyzeFriendType(userId)
    val event = HashMap<String, Any>()
    event["friend_type"] = friendType
    event["from"] = fragment.form
    event["page_name"] = "now_detail"
    event["emoji_id"] = emojiId
    // planet_id is sent only when plantId is positive; null or 0 omits it.
    if ((fragment.currItemNowData?.plantId ?: 0L) > 0) {
        event["planet_id"] = fragment.currItemNowData?.plantId ?: 0L
    }
    Analyze.event("now_emoji", event)
}
