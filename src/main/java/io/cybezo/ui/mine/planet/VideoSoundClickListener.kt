package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.im.adapter.BaseBindAdapter

/**
 * The sound button of a previewed video: mutes or unmutes playback for the whole preview, then
 * refreshes every item with a String payload so each swaps only its sound icon.
 */
internal fun videoSoundClickListener(
    clickedView: View,
    time: Long,
    fragment: PlanetPreviewFragment,
    adapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
        fragment.isNeedMute = !fragment.isNeedMute
        GSYVideoManager.instance().isNeedMute = fragment.isNeedMute
        adapter.notifyItemRangeChanged(0, adapter.data.size, "sound")
    }
}
