/*
 * Reacts to a page change in an inner ViewPager2 of the preview by moving the indicator, recording
 * the child index on the fragment, updating the cache, reporting and acknowledging the shown item
 * and posting an ack_now event with its userId. It then stops all video and schedules delayed work
 * on the fragment's two handlers.
 */
package io.cybezo.ui.now.v110

import android.os.Message
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewUserLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter

class NowPreviewFragmentV110BindingRootViewPageChangeCallback(
    private val parentItemBinding: ItemNowPerviewUserLayoutBinding,
    private val fragment: NowPreviewFragmentV110,
    private val adapterChild: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        parentItemBinding.layoutIndicator.selectItem(position)
        fragment.currentChildIndex = position
        if (adapterChild.data.isNotEmpty() && position < adapterChild.data.size) {
            NowPreViewCacheManage.updatePerView(
                adapterChild.data[position].userId,
                position
            )
        }

        //上报埋点...
        fragment.viewModel.analyze(
            adapterChild.data[position],
            fragment.form
        )
        fragment.viewModel.ackNow(
            adapterChild.data[position].userId,
            adapterChild.data[position].emotionDataId
        )
        //发送已读消息事件
        LiveEventBus.get<Long>("ack_now")
            .post(adapterChild.data[position].userId)

        //切换页面，释放所有
        GSYVideoManager.releaseAllVideos()
        // Clearing every pending message first means only the latest selection can trigger
        // playback: if two video pages are selected at 0 ms and 300 ms, only the second one's
        // message survives and fires at 800 ms.
        fragment.handler.removeCallbacksAndMessages(null)
        if (adapterChild.data[position].isVideo) {
            val message = Message()
            message.obj = position
            fragment.handler.sendMessageDelayed(message, 500)
        }
        // Removing what 1 before reposting coalesces rapid swipes into a single message 500 ms
        // after the last selection.
        fragment.otherHandler.removeMessages(1)
        val message = Message()
        message.what = 1
        fragment.otherHandler.sendMessageDelayed(message, 500)
    }
}
