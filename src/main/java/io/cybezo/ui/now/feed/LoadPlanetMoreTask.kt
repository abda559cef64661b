package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

/**
 * Next page of a planet region's feed, continuing after the stored maxTime.
 */
internal suspend fun loadPlanetMoreTask(
    plantId: Long,
    osmId: Long,
    level: Int,
    feedVm: NowFeedViewModel,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>
) {
    val map = mutableMapOf<String, Any>(
        "plantId" to plantId,
        "osmId" to osmId,
        "level" to level,
        "maxTime" to feedVm.maxTime,
        "size" to 20,
    )
    when (val response = TelnonorRepo.api.loadPlanetNowList(map)) {
        is ApiResult.Success -> feedVm.switchMainThread {
            val list = response.data.nowList ?: emptyList()
            if (list.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                feedVm.maxTime = response.data.maxTime
                adapter.addData(list)
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        else -> feedVm.switchMainThread {
            adapter.loadMoreModule.loadMoreFail()
        }
    }
}
