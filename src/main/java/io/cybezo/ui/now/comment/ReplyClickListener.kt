/*
 * Throttled click handler that starts a reply to a root comment. It points the view model's reply
 * state at this comment, sets a localized hint naming the commenter, and opens the editor.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.CommentInfoList
import io.cybezo.utwidget.utils.i18nArgs

class ReplyClickListener(
    private val target: View,
    private val time: Long,
    private val info: CommentInfoList,
    private val fragment: CommentWithEmojiAndTextFragment,
    private val itemBinding: ItemNowCommentLayoutBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            // A comment id of -1 makes the click do nothing, so no reply state is set and no
            // editor opens.
            if (info.comment.id != -1L) {
                fragment.viewModel.clickRootId = info.comment.id
                // Parent id and replyComment are reset to null, leaving only the root id set for
                // this reply.
                fragment.viewModel.clickParentId = null
                fragment.viewModel.currentReplyView = itemBinding.contentTv
                fragment.viewModel.replyComment = null
                fragment.viewModel.editHint = i18nArgs("now_comments_imput_reply", info.comment.getShowName())
                fragment.showEditView()
            }
        }
    }
}
