/*
 * Binds an incoming video row: the chat item gets the message, actions and state, then
 * IMChatVideoView renders the video from the same message and actions.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.IMChatVideoView

class VideoLeftProvider(
    private var itemActions: IChatItemActions,
    override val itemViewType:Int=1004,
    override val layoutId: Int=R.layout.item_chat_video_left
):
    BaseItemProvider<Message>() {

    override fun convert(helper: BaseViewHolder, item: Message) {
        val vChat = helper.getView<BaseChatItem>(R.id.container)
        vChat.setBaseData(item, itemActions)
        vChat.showNotice(item.message.state)
        vChat.setState(item.message.state)
        val videoView = helper.getView<IMChatVideoView>(R.id.view_video)
        videoView.showVideoMessage(item, itemActions)
    }
}
