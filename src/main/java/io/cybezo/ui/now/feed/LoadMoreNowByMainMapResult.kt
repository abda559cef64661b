package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NowFeedResult

/**
 * Appends a main-map page and moves the cursor to its last now. An empty page ends paging.
 */
internal fun loadMoreNowByMainMapResult(
    result: ApiResult.Success<NowFeedResult>,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    feedVm: NowFeedViewModel
) {
    val list = result.data.nowList ?: arrayListOf()
    if (list.isEmpty()) {
        loadMoreNowByMainMapSuccessEnd(adapter)
        return
    }
    feedVm.lastNowIdForMainMap = list.last().emotionDataId
    feedVm.lastNowDistance = list.last().distance ?: -1.0
    adapter.addData(list)
    adapter.loadMoreModule.loadMoreComplete()
}
