/*
 * Opens the more-popup for one feed item, with repeat clicks throttled by delay. Each accepted
 * click builds a new NowMorePop. Its three permission options and its download option are wired to
 * action objects that share this listener's view model, item data and binding. The popup is then
 * anchored on the clicked view.
 */
package io.cybezo.ui.now.feed

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.now.win.NowMorePop

internal class NowMoreClickListener(
    private val view: View,
    private val delay: Long,
    val viewModel: NowFeedAdapterViewModel,
    val data: NowLocationResult,
    val itemBinding: ItemNowFeedLayoutBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // 距上次点击超过 delay 才响应，Checkable 控件不做限制
        if (currentTimeMillis - view.getLastClickTime() > delay || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            // The stored view is cast, not v; a view that is not an AppCompatImageView throws
            // here.
            onClicked(view as AppCompatImageView)
        }
    }

    private fun onClicked(view: AppCompatImageView) {

        val nowMorePop = NowMorePop(
            viewModel.baseFragment!!.requireContext(),
            data,
            data.userId,
            viewModel.baseFragment!!.viewLifecycleOwner
        )
        nowMorePop.everyoneTvClick =
            EveryoneTvClick(
                viewModel,
                data,
                itemBinding
            )
        nowMorePop.friendsTvClick =
            FriendsTvClick(
                viewModel,
                data,
                itemBinding
            )
        nowMorePop.meTvClick =
            MeTvClick(
                viewModel,
                data,
                itemBinding
            )
        nowMorePop.onDownloadClick =
            NowDownloadAction(
                data,
                nowMorePop,
                viewModel,
                itemBinding,
            )
        nowMorePop.show(view)
    }
}
