/*
 * Suspending extension that loads the next album page from the cursor in tagAlbumEx.pageBreak and
 * appends the converted items to the adapter. Once the request has been made, isPreloading is
 * cleared on every result.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter

internal suspend fun PlanetPreviewFragment.loadNextPage(
    adapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
) {
    // An empty cursor means there is no further page. Returning here skips the request and leaves
    // isPreloading as it was.
    if (tagAlbumEx.pageBreak.length <= 0) return
    when (val nowResult = TelnonorRepo.discoverApi.listAlbum(
        userId, planetId, tagId, tagAlbumEx.pageBreak
    )) {
        is ApiResult.Success -> {
            // The cursor and tag fields are replaced before the items are built, so each new item
            // gets the tagName from this response.
            tagAlbumEx.pageBreak = nowResult.data.pageBreak
            tagAlbumEx.tagId = nowResult.data.tagId
            tagAlbumEx.tagName = nowResult.data.tagName
            val list = arrayListOf<NowLocationResult>()
            nowResult.data.list.forEach {
                val d = it.toNowLocationResult()
                d.tagName = tagAlbumEx.tagName
                list.add(d)
            }
            adapter.addData(list)
            // preloading is reset on success and on error alike.
            adapter.isPreloading = false
        }

        else -> {
            adapter.isPreloading = false
        }
    }

}
