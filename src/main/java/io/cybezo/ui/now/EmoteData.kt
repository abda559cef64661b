package io.cybezo.ui.now

/**
 * An emoji reply on a now, as posted on the emoji events: [emotionId] is the now, [type] 1 for a
 * now and 2 for a picture, [emojiId] the emoji sent, [firstLike] true when this reply is the
 * user's first like of the now (so counters go up only once).
 */
data class EmoteData(
    val emotionId: Long,
    val type: Int?,
    val emojiId: Int = 0,
    val firstLike: Boolean = false
)
