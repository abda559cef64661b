/*
 * Binds a WhatsUp chat row with the right-hand layout. The shared BaseChatItem container first
 * gets the message, its notice and its state. The content is then parsed from JSON into
 * WhatsUpMessageInfo and drawn by ChatWhatsUpView with the flag set to false. A single click opens
 * that info through showWhatsUp, and a long click reports the view to onLongClickView.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.ChatWhatsUpView

class WhatsUpRightProvider(
    private val itemActions: IChatItemActions
) : BaseItemProvider<Message>() {

    override val layoutId: Int = R.layout.item_chat_whatsup_right
    override val itemViewType: Int = 1007

    override fun convert(helper: BaseViewHolder, messageEntity: Message) {
        val chatItem = helper.getView<BaseChatItem>(R.id.container)
        chatItem.setBaseData(messageEntity, itemActions)
        chatItem.showNotice(messageEntity.message.state)
        chatItem.setState(messageEntity.message.state)
        val vWhatsUp = helper.getView<ChatWhatsUpView>(R.id.v_whatsup)
        // Gson builds a new WhatsUpMessageInfo from the content on every bind. For empty content
        // Gson returns null, and the !! below then throws a NullPointerException.
        val info =
            Gson().fromJson(messageEntity.message.content, WhatsUpMessageInfo::class.java)
        // The left-side provider passes true here.
        vWhatsUp.showData(helper, messageEntity, info!!, false)
        vWhatsUp.forbidSimulateClick()
        vWhatsUp.setOnClickListener(
            SingleClickListener(
                vWhatsUp,
                onClick = {
                    itemActions.showWhatsUp(messageEntity, info)
                }
            ))
        // The long click passes both the message and the pressed view to onLongClickView.
        vWhatsUp.setOnLongClickListener {
            itemActions.onLongClickView(messageEntity, it)
            // Returning true marks the long press as consumed, so releasing the finger does not
            // also fire the single-click handler.
            true
        }

    }

}
