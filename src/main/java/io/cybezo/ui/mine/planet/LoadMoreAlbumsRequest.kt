package io.cybezo.ui.mine.planet

import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

/**
 * Loads the next page of this tag's albums after the row's pageBreak. An empty pageBreak in the
 * answer ends paging; a failed request leaves the row as it is and lets the footer retry.
 */
suspend fun PlanetAlbumHeaderView.PlanetAlbumView.loadMoreAlbumsRequest(
    headerView: PlanetAlbumHeaderView
) {
    val result = TelnonorRepo.discoverApi.listAlbum(
        headerView.userId,
        headerView.planetId,
        tagAlbumData.tagId,
        tagAlbumData.pageBreak
    )
    if (result is ApiResult.Success) {
        val page = result.data
        tagAlbumData.pageBreak = page.pageBreak
        tagAlbumData.list.addAll(page.list)
        planetAlbumAdapter.addData(page.list)
        if (page.pageBreak.isEmpty()) {
            planetAlbumAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            planetAlbumAdapter.loadMoreModule.loadMoreComplete()
        }
    } else {
        planetAlbumAdapter.loadMoreModule.loadMoreFail()
    }
}
