package io.cybezo.view

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.PermissionHelper

/**
 * Opens route navigation to the friend of a keyboard page, as the map's own navigation button
 * does. Without the location permission mainland mode needs, it only asks for it.
 */
fun Context.interphoneNav(bean: UserNameFRGBean) {
    if (PermissionHelper.isCNAndNoPerm(this)) {
        LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
        return
    }
    NavService.mapNav.openNavi(bean.userId, bean.marker.markerType, "friend", "map_main")
}
