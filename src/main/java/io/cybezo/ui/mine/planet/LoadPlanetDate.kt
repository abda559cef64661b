package io.cybezo.ui.mine.planet

import androidx.core.view.isVisible
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.loge
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter

/**
 * Single-item mode: loads the album item with this id and shows it as the only page. On an error
 * the page shows the default view and hides the reply bar, and the message it came from (if any)
 * gets the error code.
 */
internal suspend fun loadPlanetDate(id: Int, fragment: PlanetPreviewFragment) {
    when (val result = TelnonorRepo.discoverApi.albumDetail(id)) {
        is ApiResult.Success -> {
            val item = result.data.toNowLocationResult()
            fragment.tagAlbumEx.list.clear()
            fragment.tagAlbumEx.list.add(item)
            @Suppress("UNCHECKED_CAST")
            val adapter = fragment.mBinding.viewPager.adapter
                as? BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding> ?: return
            adapter.setList(fragment.tagAlbumEx.list)
        }

        is ApiResult.ApiError -> {
            loge(result)
            fragment.msgId?.let {
                fragment.updateMessage(it, result.code, null, null)
            }
            fragment.mBinding.defaultView.isVisible = true
            fragment.mBinding.faceReplyView.isVisible = false
        }

        else -> {
            fragment.mBinding.defaultView.isVisible = true
            fragment.mBinding.faceReplyView.isVisible = false
        }
    }
}
