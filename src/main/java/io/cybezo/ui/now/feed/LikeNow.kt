package io.cybezo.ui.now.feed

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.EmoteData

/**
 * Sends the emoji reply to a now. On success the feed hears of it on "now_reply_emote_data";
 * firstLike is true only when the now was not liked before.
 */
internal suspend fun likeNow(data: NowLocationResult, emojiId: Int) {
    val params = hashMapOf<String, Any>(
        "dataId" to data.emotionDataId,
        "emojiId" to emojiId,
        "type" to 1
    )
    if (TelnonorRepo.discoverApi.replyEmoji(params) is ApiResult.Success) {
        LiveEventBus.get<EmoteData>("now_reply_emote_data")
            .post(EmoteData(data.emotionDataId, 1, emojiId, !data.liked))
    }
}
