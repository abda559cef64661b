package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The sound button of a previewed video: mutes or unmutes playback for the whole preview, then
 * refreshes every row with a String payload so each swaps its sound icon.
 */
open class VideoSoundClick(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val childAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentClickTime
            fragment.isNeedMute = !fragment.isNeedMute
            GSYVideoManager.instance().isNeedMute = fragment.isNeedMute
            childAdapter.notifyItemRangeChanged(0, childAdapter.data.size, "sound")
        }
    }
}
