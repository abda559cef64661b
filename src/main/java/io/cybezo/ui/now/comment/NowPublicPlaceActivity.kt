package io.cybezo.ui.now.comment

import android.content.Context
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Opens the page of the place a now was posted at: its details are loaded by id and shown in the
 * place page, as a place of someone else's.
 */
object NowPublicPlaceActivity {
    fun jump(placeId: Long, context: Context, placeType: Int = PlaceInfo.PLACE_TYPE_PUB) {
        MainScope().launch {
            when (val result = TelnonorRepo.api.loadPlaceDetails(placeId, placeType)) {
                is ApiResult.Success -> NavService.mapNav.openPlaceInfo(
                    result.data,
                    self = false,
                    from = "now_comment_list"
                )
                else -> toast(i18n("common_connection_failed_toast"))
            }
        }
    }
}
