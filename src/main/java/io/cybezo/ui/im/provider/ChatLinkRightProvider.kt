/*
 * Shows a sent link or share message. It does the same work as the left provider but uses the
 * right layout and share view, and passes true as the side flag.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.BaseChatLinkView

class ChatLinkRightProvider(
    val itemActions: IChatItemActions,
    override val itemViewType: Int = 101,
    override val layoutId: Int = R.layout.item_chat_link_right
) : BaseItemProvider<Message>() {

    override fun convert(helper: BaseViewHolder, item: Message) {
        val container = helper.getView<BaseChatItem>(R.id.container)
        container.setBaseData(item, itemActions)
        val viewShare = helper.getView<BaseChatLinkView>(R.id.view_right_share)
        //分享
        viewShare.showData(item, true, itemActions)
    }
}
