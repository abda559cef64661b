package io.cybezo.ui.mine.planet

import android.os.Handler
import android.os.Message
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.PlanetName
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n

/**
 * The user's "now" posts on one planet, under the album header, paged by the server's pageBreak.
 */
class PlanetAlbumViewModel : BaseViewModel() {

    /**
     * Cursor of the next page; empty once the server has no more.
     */
    private var pageBreak = ""

    /**
     * First page: replaces the list below the header; load more is on only when another page
     * exists. playHandle then starts the first visible video.
     */
    fun loadFeedNow(
        userId: Long,
        planetName: PlanetName,
        headerView: PlanetAlbumHeaderView,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>,
        playHandle: Handler
    ) {
        launchOnIoTryCatch({
            when (val result = TelnonorRepo.discoverApi.getPlantNow(userId, planetName.plantId, "")) {
                is ApiResult.Success -> switchMainThread {
                    pageBreak = result.data.pageBreak ?: ""
                    adapter.setList(result.data.nowTimeline.nowList)
                    adapter.loadMoreModule.isEnableLoadMore = pageBreak.isNotEmpty()
                    playHandle.sendMessage(Message().apply { what = 0 })
                }
                else -> toast(i18n("common_connection_failed_toast"))
            }
        }, {
            toast(i18n("common_connection_failed_toast"))
            it.printStackTrace()
        })
    }

    fun loadMoreNow(
        userId: Long,
        planetName: PlanetName,
        adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>
    ) {
        if (pageBreak.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        launchOnIoTryCatch({
            when (val result = TelnonorRepo.discoverApi.getPlantNow(userId, planetName.plantId, pageBreak)) {
                is ApiResult.Success -> switchMainThread {
                    pageBreak = result.data.pageBreak ?: ""
                    adapter.addData(result.data.nowTimeline.nowList)
                    if (pageBreak.isEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                else -> switchMainThread {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }, {
            switchMainThread {
                adapter.loadMoreModule.loadMoreFail()
            }
            it.printStackTrace()
        })
    }
}
