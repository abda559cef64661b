package io.cybezo.ui.now.feed

import android.content.Context
import android.os.Handler
import android.os.Message
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

/**
 * First page of a planet region's feed. The now the user opened leads; the page's maxTime becomes
 * the paging cursor.
 */
internal suspend fun loadPlanetNowFeedTask(
    plantId: Long,
    osmId: Long,
    level: Int,
    feedVm: NowFeedViewModel,
    nowData: NowLocationResult,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    context: Context,
    playHandle: Handler
) {
    val map = mutableMapOf<String, Any>(
        "plantId" to plantId,
        "osmId" to osmId,
        "level" to level,
        "maxTime" to "",
        "size" to 20,
    )
    when (val response = TelnonorRepo.api.loadPlanetNowList(map)) {
        is ApiResult.Success -> feedVm.switchMainThread {
            feedVm.maxTime = response.data.maxTime
            val list = arrayListOf(nowData)
            response.data.nowList?.forEach {
                if (it.emotionDataId != nowData.emotionDataId) list.add(it)
            }
            adapter.setList(list)
            adapter.loadMoreModule.isEnableLoadMore = true
            playHandle.sendMessage(Message().apply { what = 0 })
        }
        else -> feedVm.switchMainThread {
            // Without a page the opened now is still shown on its own.
            adapter.setList(arrayListOf(nowData))
        }
    }
}
