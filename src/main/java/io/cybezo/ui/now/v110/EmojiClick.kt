package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The emoji button of a previewed now: a now that already has reactions opens their list, one
 * without opens the emoji panel (both through COMMENT_TO_EMOJI_EVENT, which the preview handles).
 */
open class EmojiClick(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val data: NowLocationResult,
    private val itemBinding: ItemNowPerviewLayoutBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentClickTime
            fragment.sceneType = BaseSceneFragment.SceneType.FullScreenAnimate
            LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(data.likedCount > 0)
        }
    }
}
