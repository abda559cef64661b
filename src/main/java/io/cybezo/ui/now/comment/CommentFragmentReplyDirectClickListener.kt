/*
 * Handles direct replies with a debounce. An accepted click stores this comment's id as the view
 * model's root id and clears the parent id and replyComment. It then keeps the row's content view,
 * sets a hint naming the author and opens the edit view.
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

class CommentFragmentReplyDirectClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: CommentFragment,
    private val data: CommentInfoList,
    private val itemBinding: ItemNowCommentLayoutBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            // Unlike CommentFragmentReplyClickListener, there is no check for id -1 here, so any
            // comment id, including -1, is written as the root id.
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
