/*
 * Handles avatar clicks on a comment row with a debounce. An accepted click hides the soft
 * keyboard, then posts the author-navigation runnable on the avatar view to run 500 ms later.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.CommentInfoList

class CommentFragmentAvatarClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: CommentFragment,
    private val itemBinding: ItemNowCommentLayoutBinding,
    private val data: CommentInfoList,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // A click is accepted when more than time ms have passed since the last accepted one, or
        // always for Checkable views. With time 500 and a last click at 1000, a click at 1300 is
        // dropped and one at 1600 passes.
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            KeyboardUtils.hideSoftInput(fragment.requireActivity());
            itemBinding.avatarImage.postDelayed(CommentFragmentAdapterEventRunnable(data), 500)
        }
    }
}
