/*
 * Handles a tap that closes the comment panel, ignoring repeat taps that arrive within `time`
 * milliseconds of the last accepted one. It hides the keyboard, finishes the fragment, then posts
 * a media-scale event and a flag saying whether the post has any likes.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType

class CommentFragmentClickListener(
    private val view: View,
    private val time: Long,
    private val fragment: CommentFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        var currentTime = System.currentTimeMillis()
        // Debounce repeated clicks; checkable views always pass through
        if (currentTime - view.lastClickTime > time || view is Checkable) {
            // The timestamp is stored on the bound view, not on `v`. With time 500 and a last
            // click at 1000, a tap at 1400 gives a gap of 400 and is dropped.
            view.lastClickTime = currentTime
            var iv = view as AppCompatImageView
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
            fragment.finish()
            LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG").post(
                ChangMediaScaleEvent(
                    ChangMediaScaleEventType.TYPE_70,
                    false,
                    -1F
                )
            )

            // A missing `nowInfo` or `likedCount` counts as zero, so the event posts false.
            if ((fragment.viewModel.nowInfo?.likedCount ?: 0L) == 0L) {
                LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(false)
            } else {
                LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(true)

            }

        }


    }
}
