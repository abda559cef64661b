package io.cybezo.ui.mine.planet

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.data.Album
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

/**
 * Pins the album to the front of its tag, or with isCancel unpins it; the album list reloads on
 * success.
 */
suspend fun PlanetAlbumHeaderView.PlanetAlbumView.albumTopRequest(
    isCancel: Boolean,
    album: Album,
    headerView: PlanetAlbumHeaderView
) {
    val map = hashMapOf<String, Any>()
    map["plantId"] = headerView.planetId
    map["id"] = album.id
    map["top"] = !isCancel
    ViewLoading.show(context)
    val result = TelnonorRepo.discoverApi.albumTop(map)
    ViewLoading.dismiss(context)
    if (result is ApiResult.Success<*>) {
        LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
    } else {
        "common_operation_failed_toast".i18n().toast()
    }
}
