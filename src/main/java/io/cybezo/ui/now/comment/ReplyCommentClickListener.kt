/*
 * Throttled click handler that builds the row's replyComment from replyComment1 via
 * ReplyComment.new, then asks the adapter to redraw that row.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.CommentInfoList
import io.cybezo.data.ReplyComment

class ReplyCommentClickListener(
    private val target: View,
    private val time: Long,
    private val info: CommentInfoList,
    private val fragment: CommentWithEmojiAndTextFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            info.replyComment = ReplyComment.new(info.replyComment1)
            val index = fragment.adapter.data.indexOf(info)
            // The position notified is the data index plus one; e.g. data index 2 redraws adapter
            // position 3.
            fragment.adapter.notifyItemChanged(index + 1)
        }
    }
}
