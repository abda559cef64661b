/*
 * Suspending extension that fetches one album's detail and switches the item between its content
 * and default views. On success it hides the item's defaultView, shows the fragment's
 * faceReplyView and rebinds the item with the converted detail. It then updates the message with
 * the owner and visibility when msgId is set, and passes the detail to uploadLog. On an API error
 * it sends only the error code to updateMessage and shows the default view again.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.loge
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter

/** album detail 异步加载 + 视图切换 + 上报 */
internal suspend fun PlanetPreviewFragment.loadAlbumDetail(
    data: NowLocationResult,
    itemBinding: ItemNowPerviewLayoutBinding,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
) {
    // Any other ApiResult variant leaves the views and the message unchanged.
    when (val albumDetailResult = TelnonorRepo.discoverApi.albumDetail(data.id)) {
        is ApiResult.Success -> {
            this.mBinding.run {
                itemBinding.defaultView.visibility = View.GONE
                this.faceReplyView.visibility = View.VISIBLE
            }
            initChildAdapterView(
                itemBinding,
                albumDetailResult.data.toNowLocationResult(),
                adapter
            )
            msgId?.let {
                updateMessage(it, null, albumDetailResult.data.userId, albumDetailResult.data.visibleType)
            }
            uploadLog(albumDetailResult.data)
        }

        is ApiResult.ApiError -> {
            loge(albumDetailResult)
            msgId?.let {
                updateMessage(it, albumDetailResult.code, null, null)
            }
            itemBinding.defaultView.visibility = View.VISIBLE
            this.mBinding.faceReplyView.visibility = View.GONE
        }

        else -> {}
    }
}
