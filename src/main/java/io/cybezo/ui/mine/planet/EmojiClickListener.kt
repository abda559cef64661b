package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The emoji button of a previewed album item: an item that already has reactions opens their list,
 * one without opens the emoji panel (both through COMMENT_TO_EMOJI_EVENT, which the preview
 * handles).
 */
internal fun emojiClickListener(
    clickedView: View,
    time: Long,
    fragment: PlanetPreviewFragment,
    data: NowLocationResult,
    itemBinding: ItemNowPerviewLayoutBinding
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
        LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(data.likedCount > 0)
    }
}
