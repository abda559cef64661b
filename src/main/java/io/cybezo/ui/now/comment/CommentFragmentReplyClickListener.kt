/*
 * Handles replies to a comment, with a debounce. It sets this comment as the view model's reply
 * root and clears any parent id and previous reply target. It also stores the row's content view
 * and a localized hint naming the author, then opens the edit view.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.CommentInfoList
import io.cybezo.utwidget.utils.i18nArgs

class CommentFragmentReplyClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val data: CommentInfoList,
    private val fragment: CommentFragment,
    private val itemBinding: ItemNowCommentLayoutBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            // Comments with id -1 cannot be replied to
            if (data.comment.id == -1L) {
                return
            }
            // The root id comes from this comment, while the parent id and replyComment are reset
            // to null. This keeps a target chosen by an earlier click from carrying over into this
            // reply.
            fragment.viewModel.clickRootId = data.comment.id
            fragment.viewModel.clickParentId = null
            fragment.viewModel.currentReplyView = itemBinding.contentTv
            fragment.viewModel.replyComment = null
            fragment.viewModel.editHint =
                i18nArgs("now_comments_imput_reply", data.comment.getShowName())
            fragment.showEditView()
        }
    }
}
