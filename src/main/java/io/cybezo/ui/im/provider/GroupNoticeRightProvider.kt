/*
 * Does the same binding as the left-side notice provider but with the right-side layout. The
 * content is parsed as NoticeInfo JSON to set the notice text, the container receives the message
 * and callbacks, and a long press on the root calls onLongClickView.
 */
package io.cybezo.ui.im.provider

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import io.telnonor.lite.im.data.msg.NoticeInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem

class GroupNoticeRightProvider(
    private val itemActions: IChatItemActions
) : BaseItemProvider<Message>() {

    override val layoutId: Int = R.layout.item_chat_group_notice_right

    override val itemViewType: Int = R.layout.item_chat_group_notice_right

    override fun convert(helper: BaseViewHolder, item: Message) {
        try {
            val bean = Gson().fromJson<NoticeInfo>(item.message.content, NoticeInfo::class.java)
            // Gson returns null for empty content, and let yields the holder returned by setText,
            // so the text is cleared only when bean is null.
            bean?.let{
                helper.setText(R.id.tv_group_notify_content, it.notice)
            } ?: helper.setText(R.id.tv_group_notify_content, "")
            helper.getView<BaseChatItem>(R.id.container).apply {
                setBaseData(item, itemActions)
            }
            // Setting the listener on every bind replaces the one left from the row's previous
            // item.
            helper.getView<ConstraintLayout>(R.id.cl_chat_circle_notice_root).setOnLongClickListener {
                itemActions.onLongClickView(item,it)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
