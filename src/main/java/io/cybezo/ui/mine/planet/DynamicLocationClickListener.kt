package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The location row of a previewed album item: shows the place it was posted from on the map.
 */
internal fun dynamicLocationClickListener(
    clickedView: View,
    time: Long,
    data: NowLocationResult
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
        NavService.mapNav.openShareLocation(LatAndLng(data.latitude, data.longitude), "picture_detail")
    }
}
