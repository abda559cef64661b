package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The first-view hint over the planet preview: a tap stores that the hint was seen and hides it.
 */
internal fun hintRootClickListener(
    clickedView: View,
    time: Long,
    fragment: PlanetPreviewFragment
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
        KVUser.isFirstPerViewPlanet = false
        fragment.mBinding.hintRootView.visibility = View.GONE
    }
}
