/*
 * Shows a sent tacit QA invitation. It binds the container and join action the same way as the
 * left provider, but uses the right layout and draws the tacit view with true as its side flag.
 * The view type equals the layout id.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.BaseChatTacitQAView

class ChatLinkTacitQARightProvider(
    val itemActions: IChatItemActions,
    override val itemViewType: Int = R.layout.item_chat_link_right_tacit_qa,
    override val layoutId: Int = R.layout.item_chat_link_right_tacit_qa
) : BaseItemProvider<Message>() {

    override fun convert(helper: BaseViewHolder, item: Message) {
        val container = helper.getView<BaseChatItem>(R.id.container)
        container.showNotice(item.message.state)
        container.setBaseData(item, itemActions)
        //设置消息状态
        container.setState(item.message.state, false)

        val view = helper.getView<BaseChatTacitQAView>(R.id.view_tacit)
        view.onJoinAction = {
            itemActions.openTacit(item)
        }
        view.showData(true)
    }
}
