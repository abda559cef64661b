/*
 * Lists top-level comments and replies with one item_comment layout, choosing the path by
 * itemType. Replies bind only the shared UI. Top-level comments also get horizontal padding, a
 * left margin on the reply block and a nested ReplyView. initCommonUI does the shared work:
 * padding, margin, the comment body and like view wired to commonListener, time text and highlight
 * colours. The optional commentListener reaches only ReplyView.
 */
package io.telnonor.lite.bbs.adapter

import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.CommentItemCommentData
import io.telnonor.lite.bbs.CommentItemData
import io.telnonor.lite.bbs.CommentTypeInterface
import io.telnonor.lite.bbs.listener.CommentListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.bbs.view.CommentItemView
import io.telnonor.lite.bbs.view.ReplyView
import io.telnonor.lite.bbs.view.TreadLikeView
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.now.R
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n

class CommentAdapter(
    private val commonListener: CommonListener,
    private val commentListener: CommentListener? = null,
    private var parentPosition: Int = -1
) : BaseQuickAdapter<CommentTypeInterface, BaseViewHolder>(
    R.layout.item_comment
) {

    private val paddingHorizontal = 16f.toPX
    private val paddingVertical = 12f.toPX
    private val commentMargin = 32f.toPX


    /**
     * Any itemType other than TYPE_REPLY is treated as a top-level comment and cast to
     * CommentItemData, throwing ClassCastException on a mismatch.
     */
    override fun convert(holder: BaseViewHolder, item: CommentTypeInterface) {
        if (item.itemType == CommentTypeInterface.TYPE_REPLY) {
            initReply(holder, item as CommentItemCommentData)
        } else {
            initComment(holder, item as CommentItemData)
        }
    }


    private fun initCommonUI(
        holder: BaseViewHolder,
        paddingHor: Int = 0,
        margin: Int = 0,
        data: CommentItemCommentData?,
    ) {
        // A null comment returns before any view is touched.
        data ?: return
        // Vertical padding is always paddingVertical, while horizontal padding defaults to 0,
        // which is what replies get.
        holder.itemView.setPadding(
            paddingHor, paddingVertical,
            paddingHor, paddingVertical
        )
        val replyMargin = margin
        holder.getView<RelativeLayout>(R.id.rl_reply).let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = replyMargin
            it.layoutParams = params
        }
        holder.getView<CommentItemView>(R.id.view_comment_item).apply {
            setListener(commonListener)
            setData(data)

        }
        holder.getView<TreadLikeView>(R.id.view_tread_like).apply {
            setListener(commonListener)
            setData(data.likeType, data.likeCount, data.rootId, data.id)
        }
        // tv_reply is always hidden, and isComment picks which of reply_view_line and reply_view
        // is gone. showAnim swaps the highlight between a light_15 row with a transparent line and
        // a transparent row with a light_10 line.
        holder
            .setText(R.id.tv_time, BusinessUtils.getTimeFormat(data.createTimeValue))
            .setText(
                R.id.tv_reply,
                i18n("now_comments_reply")
            )
            .setGone(R.id.tv_reply, true)
            .setGone(R.id.reply_view_line, data.isComment)
            .setGone(R.id.reply_view, !data.isComment)
            .setBackgroundColor(
                R.id.item_layout,
                ContextCompat.getColor(
                    context,
                    if(data.showAnim) io.telnonor.lite.modules.common.R.color.light_15 else io.telnonor.lite.modules.common.R.color.transparent
                )
            )
            .setBackgroundColor(
                R.id.reply_view_line,
                ContextCompat.getColor(
                    context,
                    if(data.showAnim) io.telnonor.lite.modules.common.R.color.transparent else io.telnonor.lite.modules.common.R.color.light_10
                )
            )
    }

    private fun initComment(holder: BaseViewHolder, item: CommentItemData) {
        // Subtracting headerLayoutCount turns the row position into an index in the adapter's
        // data; ReplyView receives it along with the reply.
        val pos = holder.layoutPosition - headerLayoutCount
        initCommonUI(
            holder,
            paddingHor = paddingHorizontal,
            margin = commentMargin,
            data = item.comment
        )
        holder.getView<ReplyView>(R.id.reply_view).let {
            // Visibility follows whether a reply exists and is assigned only when it differs from
            // the current state.
            if (it.isVisible != (item.replyComment != null)) {
                it.isVisible = item.replyComment != null
            }
            // commentListener is set only when it is non-null, while commonListener is set on
            // every bind.
            commentListener?.apply {
                it.setListener(this)
            }
            it.setCommonListener(commonListener)
            it.setData(item.replyComment, pos)
        }
    }


    /**
     * Replies keep the default 0 padding and margin, so their reply block is not indented.
     */
    private fun initReply(holder: BaseViewHolder, item: CommentItemCommentData) {
        initCommonUI(
            holder,
            data = item
        )
    }

    fun setParentPosition(position: Int) {
        this.parentPosition = position
    }
}
