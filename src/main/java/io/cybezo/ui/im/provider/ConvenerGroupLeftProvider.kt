/*
 * Binds a group-call message into a chat row. The shared container receives the message, the
 * action callbacks and the message state, and then the group-call view fills itself from the same
 * message. The class is open so a subclass can reuse convert with another layout.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.GroupCallView

open class ConvenerGroupLeftProvider(
    private val itemActions: IChatItemActions
) : BaseItemProvider<Message>() {

    override val layoutId: Int = R.layout.item_chat_group_call_left

    /**
     * The layout id also serves as the view type, which keeps this provider apart from the
     * right-side subclass.
     */
    override val itemViewType: Int = R.layout.item_chat_group_call_left

    override fun convert(helper: BaseViewHolder, item: Message) {
        try {
            helper.getView<BaseChatItem>(R.id.container).apply {
                setBaseData(item, itemActions)
                setState(item.message.state)
                showNotice(item.message.state)
            }
            val vChatGoupCallView = helper.getView<GroupCallView>(R.id.vChatGoupCallView)
            vChatGoupCallView.showGroupCallData(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
