/*
 * Throttled click listener that opens an AlbumMorePop for one item, anchored on the target. Each
 * of the three visibility entries calls the view model's updateNowPermission with its own code,
 * the item and its binding. The download entry is handled by a PlanetPreviewMediaAction.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.now.win.AlbumMorePop

class MoreOnClick(private val target: View, private val time: Long, private val fragment: PlanetPreviewFragment, private val data: NowLocationResult, private val itemBinding: ItemNowPerviewLayoutBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        val currentTime = curClickTime - target.getLastClickTime()
        // The gate ignores a tap within time ms of the last accepted one, unless the target is
        // Checkable.
        if (currentTime > time || target is Checkable) {
            target.setLastClickTime(curClickTime)
            val pop = AlbumMorePop(fragment.requireContext(), data, data.userId, fragment.viewLifecycleOwner)
            pop.everyoneTvClick = {
                // 公开
                fragment.viewModel.updateNowPermission(1, data, itemBinding)
            }
            pop.friendsTvClick = {
                // 好友可见
                fragment.viewModel.updateNowPermission(0, data, itemBinding)
            }
            pop.meTvClick = {
                // 仅自己可见
                fragment.viewModel.updateNowPermission(2, data, itemBinding)
            }
            pop.onDownloadClick = PlanetPreviewMediaAction(data, pop, fragment,itemBinding)
            // All handlers are assigned before show, so every entry is wired when the popup
            // appears.
            pop.show(target)
        }
    }
}
