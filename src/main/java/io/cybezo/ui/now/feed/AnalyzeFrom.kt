package io.cybezo.ui.now.feed

import io.telnonor.lite.analyze.Analyze

/**
 * Reports the feed being opened: from which entry and whose feed it is.
 */
internal suspend fun analyzeFrom(from: String, uid: Long) {
    Analyze.event("now_move", Analyze.getParams {
        set("page_name", "now_timeline_detail")
        set("friend_type", Analyze.getAnalyzeFriendType(uid))
        set("from", from)
    })
}
