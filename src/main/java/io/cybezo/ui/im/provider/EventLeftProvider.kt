/*
 * Binds a shared-event message into a chat row. The common container receives the message, the
 * action callbacks and the message state, and then the event view at vChatShareEvent draws the
 * same message. Any Exception thrown during binding is caught and printed rather than thrown out
 * of convert. The class is open so a subclass can change only the layout.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.ChatEventView

open class EventLeftProvider(
    private val itemActions: IChatItemActions
) : BaseItemProvider<Message>() {

    override val layoutId: Int = R.layout.item_chat_event_left

    override val itemViewType: Int = R.layout.item_chat_event_left

    override fun convert(helper: BaseViewHolder, item: Message) {
        try {
            helper.getView<BaseChatItem>(R.id.container).apply {
                setBaseData(item, itemActions)
                setState(item.message.state)
                showNotice(item.message.state)
            }
            val vChatGoupCallView = helper.getView<ChatEventView>(R.id.vChatShareEvent)
            vChatGoupCallView.showEventData(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
