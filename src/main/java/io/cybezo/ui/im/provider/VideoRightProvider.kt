/*
 * Binds a video message row that uses the right-hand layout. convert first fills the shared
 * BaseChatItem container with the message, the action callbacks and the message state. It then
 * passes the same message and callbacks to the IMChatVideoView inside the row.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.IMChatVideoView

/**
 * itemViewType defaults to 1004, and the multi-provider adapter sends a row here only when the
 * item's type equals that value.
 */
class VideoRightProvider(
    private val itemActions: IChatItemActions,
    override val itemViewType: Int = 1004,
    override val layoutId: Int = R.layout.item_chat_video_right
) : BaseItemProvider<Message>() {

    override fun convert(helper: BaseViewHolder, item: Message) {
        val chatItem = helper.getView<BaseChatItem>(R.id.container)
        chatItem.setBaseData(item, itemActions)
        // The same message state is passed to both showNotice and setState.
        chatItem.showNotice(item.message.state)
        chatItem.setState(item.message.state)
        helper.getView<IMChatVideoView>(R.id.view_video).showVideoMessage(item, itemActions)
    }

}
