package io.cybezo.ui.now.feed

import android.content.Context
import android.os.Handler
import android.os.Message
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowFeedResult

/**
 * First page of a user's feed: the clicked now leads, followed by the rest of the page.
 */
internal fun feedNowOnMain(
    response: ApiResult.Success<NowFeedResult>,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    context: Context,
    feedVm: NowFeedViewModel,
    playHandle: Handler
) {
    setFirstFeedPage(response.data, adapter, feedVm, playHandle)
}

/**
 * Fills the list with the first page and keeps the last id as the maxId paging cursor. Load more
 * is switched on only when the page brought items; playHandle then starts the first visible video.
 */
internal fun setFirstFeedPage(
    result: NowFeedResult,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    feedVm: NowFeedViewModel,
    playHandle: Handler
) {
    val list = arrayListOf<NowLocationResult>()
    result.clickNow?.let { list.add(it) }
    result.nowList?.forEach { now ->
        // The clicked now can come back inside the page too; it is shown once, on top.
        if (now.emotionDataId != result.clickNow?.emotionDataId) list.add(now)
    }
    if (list.isNotEmpty()) feedVm.maxId = list.last().emotionDataId
    adapter.setList(list)
    adapter.loadMoreModule.isEnableLoadMore = list.isNotEmpty()
    playHandle.sendMessage(Message().apply { what = 0 })
}
