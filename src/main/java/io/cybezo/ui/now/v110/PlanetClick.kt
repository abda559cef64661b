package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.cybezo.ui.now.comment.PlanetJumpAction
import io.cybezo.ui.now.win.CheckPlanetHintPopup
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The planet label of a previewed now: shows the hint above the label, whose tap opens the planet.
 */
open class PlanetClick(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val itemBinding: ItemNowPerviewLayoutBinding,
    private val data: NowLocationResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentClickTime
            val popup = CheckPlanetHintPopup(fragment.requireContext())
            popup.setOnClick(PlanetJumpAction(data))
            popup.showPopupWindow(itemBinding.planetTv)
        }
    }
}
