package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowFeedResult

/**
 * Appends the next page and moves the maxId cursor to its last now. An empty page ends paging.
 */
internal fun loadMoreOnMain(
    response: ApiResult.Success<NowFeedResult>,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    feedVm: NowFeedViewModel
) {
    val list = response.data.nowList ?: arrayListOf()
    if (list.isEmpty()) {
        adapter.loadMoreModule.loadMoreEnd(true)
        return
    }
    feedVm.maxId = list.last().emotionDataId
    adapter.addData(list)
    adapter.loadMoreModule.loadMoreComplete()
}
