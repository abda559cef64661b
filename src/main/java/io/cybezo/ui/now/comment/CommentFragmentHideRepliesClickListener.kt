/*
 * Handles clicks that hide replies, with a debounce. An accepted click replaces the item's
 * replyComment with one built from replyComment1 by ReplyComment.new, then asks the fragment's
 * adapter to redraw the row.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.CommentInfoList
import io.cybezo.data.ReplyComment

class CommentFragmentHideRepliesClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val data: CommentInfoList,
    private val fragment: CommentFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            data.replyComment = ReplyComment.new(data.replyComment1)
            val index = fragment.adapter.data.indexOf(data)
            // The position passed is the list index plus one. If data is not in the list, indexOf
            // gives -1 and position 0 is refreshed.
            fragment.adapter.notifyItemChanged(index + 1)
        }
    }
}
