package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.now.comment.PlanetJumpAction
import io.cybezo.ui.now.win.CheckPlanetHintPopup

/**
 * The planet label of a previewed album item: shows the hint above the label, whose tap opens the
 * planet.
 */
internal fun planetTvClickListener(
    clickedView: View,
    time: Long,
    fragment: PlanetPreviewFragment,
    itemBinding: ItemNowPerviewLayoutBinding,
    data: NowLocationResult
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
        val popup = CheckPlanetHintPopup(fragment.requireContext())
        popup.setOnClick(PlanetJumpAction(data))
        popup.showPopupWindow(itemBinding.planetTv)
    }
}
