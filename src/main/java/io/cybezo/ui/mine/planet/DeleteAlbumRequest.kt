package io.cybezo.ui.mine.planet

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.data.Album
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

/**
 * Deletes the album; on success it leaves this row at once and the album list reloads.
 */
suspend fun PlanetAlbumHeaderView.PlanetAlbumView.deleteAlbumRequest(album: Album) {
    val map = hashMapOf<String, Any>()
    map["id"] = album.id
    ViewLoading.show(context)
    val result = TelnonorRepo.discoverApi.albumDelete(map)
    ViewLoading.dismiss(context)
    if (result is ApiResult.Success<*>) {
        tagAlbumData.list.remove(album)
        planetAlbumAdapter.remove(album)
        LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
    } else {
        "common_operation_failed_toast".i18n().toast()
    }
}
