/*
 * Shows a received link or share message. convert binds the shared chat container to the item and
 * actions, then hands the item to the left share view with false as its side flag.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.BaseChatLinkView

class ChatLinkLeftProvider(
    val itemActions: IChatItemActions,
    override val itemViewType: Int = 101,
    override val layoutId: Int = R.layout.item_chat_link_left
) : BaseItemProvider<Message>() {

    companion object {
        /**
         * Numeric type codes for link messages, reachable through ChatLinkLeftProvider without an
         * instance.
         */
        const val LINK_CHAT_TYPE = 10000001
        const val LINK_SHARE_POST = 10000005
        const val LINK_SHARE_TACIT_QA = 10000006
    }

    override fun convert(helper: BaseViewHolder, item: Message) {
        val container = helper.getView<BaseChatItem>(R.id.container)
        container.setBaseData(item, itemActions)
        val viewShare = helper.getView<BaseChatLinkView>(R.id.view_left_share)
        //分享
        viewShare.showData(item, false, itemActions)
    }
}
