/*
 * Throttled click handler whose only effect is to hide the soft keyboard of the fragment's
 * activity. Clicks within time ms of the last accepted one are ignored unless the target is
 * Checkable.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.utils.ex.lastClickTime

class HideKeyboardClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
        }
    }
}
