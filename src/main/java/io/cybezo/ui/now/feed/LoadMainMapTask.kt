package io.cybezo.ui.now.feed

import android.content.Context
import android.os.Handler
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

/**
 * First page of the main map's feed around lat/lon. The last now's id and distance become the
 * cursor that loadMoreNowByMainMapRequest sends on. onEnd runs once the page is handled.
 */
internal suspend fun loadMainMapTask(
    distanceLimit: Boolean,
    latitude: Double,
    longitude: Double,
    nowId: Long,
    feedVm: NowFeedViewModel,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
    context: Context,
    playHandle: Handler,
    onEnd: () -> Unit
) {
    val map = LinkedHashMap<String, Any>()
    map["radar"] = distanceLimit
    map["lat"] = latitude
    map["lon"] = longitude
    map["clickNowId"] = nowId
    map["size"] = 20
    when (val result = TelnonorRepo.api.loadFeedNowByMainMap(map)) {
        is ApiResult.Success -> feedVm.switchMainThread {
            setFirstFeedPage(result.data, adapter, feedVm, playHandle)
            adapter.data.lastOrNull()?.let {
                feedVm.lastNowIdForMainMap = it.emotionDataId
                feedVm.lastNowDistance = it.distance ?: -1.0
            }
            onEnd()
        }
        else -> feedVm.switchMainThread {
            onEnd()
        }.also {
            i18n("common_connection_failed_toast").toast()
        }
    }
}
