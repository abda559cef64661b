/*
 * Asks the server to make one album item the planet's cover. A loading indicator wraps the
 * request, and the server's answer is reported with a toast.
 */
package io.cybezo.ui.mine.planet

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.data.Album
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

suspend fun PlanetAlbumHeaderView.PlanetAlbumView.setAlbumCoverRequest(
    headerView: PlanetAlbumHeaderView,
    album: Album
) {
    // The request body carries the planet id, the fixed type value 2, and the album item's id.
    val map = hashMapOf<String, Any>()
    map["plantId"] = headerView.planetId
    map["type"] = 2
    map["id"] = album.id
    ViewLoading.show(context)
    val result = TelnonorRepo.discoverApi.plantSetting(map)
    ViewLoading.dismiss(context)
    if (result is ApiResult.Success<*>) { // 设置封面成功
        "planet_cover_toast".i18n().toast()
        // Posts true under "key_update_planet_album" for any observer of that key; this happens
        // only on success.
        LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
    } else {
        "common_operation_failed_toast".i18n().toast()
    }
}
