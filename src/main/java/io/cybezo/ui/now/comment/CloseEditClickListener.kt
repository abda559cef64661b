/*
 * Closes the comment editor on a throttled click: it hides the soft keyboard, finishes the
 * fragment, then posts two LiveEventBus events. The first carries a fixed scale event, and the
 * second says whether the shown item has any likes.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType

class CloseEditClickListener(
    private val clickedView: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()

        // A click passes only if more than time milliseconds have passed since the last click
        // stored on this view, and Checkable views always pass. For example, with time 500, a
        // click at 1400 after one at 1000 is ignored.
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            // 处理点击逻辑

            val view: AppCompatImageView = clickedView as AppCompatImageView
            KeyboardUtils.hideSoftInput(fragment.requireActivity())

            fragment.finish()
            LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG").post(
                ChangMediaScaleEvent(
                    ChangMediaScaleEventType.TYPE_70,
                    false,
                    -1.0f
                )
            )

            val nowInfo = fragment.viewModel.nowInfo
            // A null nowInfo counts as zero likes, so false is posted, while any nonzero
            // likedCount posts true.
            if ((nowInfo?.likedCount ?: 0L) == 0L) {
                LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(false)
            } else {
                LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(true)
            }
        }
    }
}
