package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable

import com.blankj.utilcode.util.KeyboardUtils

import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.SteerableRecycleView

class HideKeyboardClickListener(
    private val clickedView: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()

        // Accepts a click only if more than time ms passed since the last accepted one: with time
        // 500 and last 1000, a click at 1400 is dropped. Checkable views always pass.
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            // 处理点击逻辑

            val view: SteerableRecycleView = clickedView as SteerableRecycleView
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
        }
    }
}
