package io.cybezo.ui.now.feed

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.now.data.NowLocationResult
import kotlinx.coroutines.CoroutineScope

/**
 * Reports a row of the feed as viewed, once per now: isSendAnalyze marks the rows already
 * reported, so binding the row again sends nothing.
 */
internal fun initAnalyzeBlock(
    data: NowLocationResult,
    adapterVm: NowFeedAdapterViewModel
): suspend CoroutineScope.() -> Unit = {
    if (!data.isSendAnalyze) {
        data.isSendAnalyze = true
        Analyze.event(AnalyzeEventKey.NOW_TIME_LINE, Analyze.getParams {
            set("friend_type", Analyze.getAnalyzeFriendType(data.userId))
            set("now_id", data.emotionDataId)
            set("from", data.from)
        })
    }
}
