/*
 * Wraps a new top-level comment in a fresh CommentInfoList, puts it at the front of the adapter
 * data, redraws the whole list and shows a localized toast. After 500 ms on the main looper, it
 * asks the view model to scroll to position 1.
 */
package io.cybezo.ui.now.comment

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.data.Comment
import io.cybezo.data.CommentInfoList
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n

suspend fun insertRootCommentUpdate(
    value: Comment,
    commentAdapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
    model: CommentFragmentViewModel,
    mCommentList: RecyclerView,
) {
    val commentInfoList =
        CommentInfoList(comment = value)
    commentAdapter.data.add(0, commentInfoList)
    commentAdapter.notifyDataSetChanged()
    toast(i18n("now_comments_comment_toast"))
    // Posting the scroll instead of running it directly lets it happen after the full refresh has
    // been handled.
    Handler(Looper.getMainLooper()).postDelayed({
        model.moveToPosition(1, mCommentList)
    }, 500)
}
