/*
 * Adds a newly posted reply under an existing comment entry, creating the reply container or its
 * list when either is missing. It then refreshes that entry's adapter row, asks the view model to
 * scroll toward the reply by its creation time, and shows a localized toast.
 */
package io.cybezo.ui.now.comment

import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.data.Comment
import io.cybezo.data.CommentInfoList
import io.cybezo.data.ReplyComment
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n

suspend fun insertChildCommentUpdate(
    commentInfoList: CommentInfoList,
    value: Comment,
    commentAdapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    position: Int,
    model: CommentFragmentViewModel,
    mCommentList: RecyclerView,
) {
    if (commentInfoList.replyComment == null) {
        val replyComment = ReplyComment("", 1L, ArrayList<Comment>())
        replyComment.list?.add(value)
        commentInfoList.replyComment = replyComment
    } else if (commentInfoList.replyComment!!.list == null) {
        commentInfoList.replyComment!!.list =
            ArrayList<Comment>().apply {
                add(value)
            }
    } else {
        // New replies go to the front of an existing list; the two branches above start a one-item
        // list instead.
        commentInfoList.replyComment!!.list?.add(0, value)
    }
    // The refreshed row is position + 1, so entry 0 refreshes adapter row 1.
    commentAdapter.notifyItemChanged(position + 1)
    model.moveToCenter(position, mCommentList, value.createTime)
    toast(i18n("now_comments_reply_toast"))
}
