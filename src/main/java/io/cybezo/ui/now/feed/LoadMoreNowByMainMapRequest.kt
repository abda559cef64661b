/*
 * Fetches the next page of main-map feed items. It builds a request from the clicked item, the
 * location and the view model's paging cursor. On success it passes the result to
 * loadMoreNowByMainMapResult on the main thread; any other result ends paging and shows a
 * connection-failed toast.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n

internal suspend fun loadMoreNowByMainMapRequest(
    distanceLimit: Boolean,
    latitude: Double,
    longitude: Double,
    nowId: Long,
    feedVm: NowFeedViewModel,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>
) {
    val map = LinkedHashMap<String, Any>()
    map["radar"] = distanceLimit
    map["lat"] = latitude
    map["lon"] = longitude
    map["clickNowId"] = nowId
    // Both cursor values are read from the view model, so they must already hold the last page's
    // values.
    map["pageNowId"] = feedVm.lastNowIdForMainMap
    map["distance"] = feedVm.lastNowDistance
    map["size"] = 20
    when (val result = TelnonorRepo.api.loadFeedNowByMainMap(map)) {
        is ApiResult.Success -> feedVm.switchMainThread {
            loadMoreNowByMainMapResult(result, adapter, feedVm)
        }

        else -> feedVm.switchMainThread {
            loadMoreNowByMainMapEnd(adapter)
        }.also {
            // This runs after switchMainThread returns, outside its block.
            i18n("common_connection_failed_toast").toast()
        }
    }
}
