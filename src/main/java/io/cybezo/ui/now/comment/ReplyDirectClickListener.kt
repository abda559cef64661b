/*
 * Throttled click handler that sets the view model up to reply to this comment as a root. It
 * clears the parent id and replyComment, uses the row's content text as the reply view, sets a
 * hint naming the commenter, and then opens the editor.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.CommentInfoList
import io.cybezo.utwidget.utils.i18nArgs

class ReplyDirectClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment,
    private val info: CommentInfoList,
    private val itemBinding: ItemNowCommentLayoutBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            // Unlike ReplyClickListener, the comment id is used without checking it against -1.
            fragment.viewModel.clickRootId = info.comment.id
            fragment.viewModel.clickParentId = null
            fragment.viewModel.currentReplyView = itemBinding.contentTv
            fragment.viewModel.replyComment = null
            fragment.viewModel.editHint = i18nArgs("now_comments_imput_reply", info.comment.getShowName())
            fragment.showEditView()
        }
    }
}
