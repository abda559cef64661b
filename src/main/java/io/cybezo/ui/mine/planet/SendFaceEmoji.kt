package io.cybezo.ui.mine.planet

import io.telnonor.lite.analyze.Analyze

/**
 * Reports a quick emoji sent from the planet preview (the reply bar sends the emoji itself), with
 * the relation to the poster and the item's tag and planet.
 */
internal suspend fun sendFaceEmoji(fragment: PlanetPreviewFragment, emojiId: Int) {
    val data = fragment.getCurrItemNowData()
    val event = HashMap<String, Any>()
    event["friend_type"] = Analyze.getAnalyzeFriendType(data?.userId ?: 0L)
    event["page_name"] = "picture_detail"
    event["emoji_id"] = emojiId
    event["tag_id"] = fragment.tagAlbumEx.tagId
    // planet_id is only added when plantId is positive.
    if ((data?.plantId ?: 0L) > 0) {
        event["planet_id"] = data?.plantId ?: 0L
    }
    Analyze.event("picture_emoji", event)
}
