/*
 * Throttled click handler for a feed item's planet label. It acts once more than delay has passed
 * since the last click stored on the view, or at any time for Checkable views. It shows a
 * CheckPlanetHintPopup anchored on the item's planetTv, and a click in that popup runs
 * PlanetJumpAction for this item.
 */
package io.cybezo.ui.now.feed

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.now.comment.PlanetJumpAction
import io.cybezo.ui.now.win.CheckPlanetHintPopup

internal class PlanetTvClickListener(
    private val view: View,
    private val delay: Long,
    private val viewModel: NowFeedAdapterViewModel,
    private val itemBinding: ItemNowFeedLayoutBinding,
    val data: NowLocationResult
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // 距上次点击超过 delay 才响应，Checkable 控件不做限制
        if (currentTimeMillis - view.getLastClickTime() > delay || view is Checkable) {
            // The time is stored before handling, so repeat clicks within delay of this one fall
            // through without effect.
            view.setLastClickTime(currentTimeMillis)
            onClicked()
        }
    }

    private fun onClicked() {

        val planetTvPopW = CheckPlanetHintPopup(
            viewModel.baseFragment!!.requireContext()
        )
        planetTvPopW.setOnClick(PlanetJumpAction(data))
        planetTvPopW.showPopupWindow(itemBinding.planetTv)

    }
}
