/*
 * Hides the soft keyboard of the fragment's activity when the attached view is clicked; that is
 * its only effect. Clicks within time ms of the previous accepted click are ignored unless the
 * view is Checkable.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class CommentFragmentListClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: CommentFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            KeyboardUtils.hideSoftInput(fragment.requireActivity());
        }
    }
}
