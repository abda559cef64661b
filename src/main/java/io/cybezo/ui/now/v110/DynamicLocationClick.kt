package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The location row of a previewed now: shows the place the now was posted from on the map.
 */
open class DynamicLocationClick(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val data: NowLocationResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentClickTime
            NavService.mapNav.openShareLocation(LatAndLng(data.latitude, data.longitude), fragment.form)
        }
    }
}
