/*
 * Binds a card row that uses the left-hand layout and has an open button. The shared BaseChatItem
 * container gets the message and the action callbacks, but unlike the other chat rows it is given
 * no notice or state. The message content is parsed from JSON into CardContentMessageInfo, and its
 * content text is localised with i18n before being shown in tv_content.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.data.msg.CardContentMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class WorldLockRemindProvider(
    private val itemActions: IChatItemActions,
    override val itemViewType: Int = 1014,
    override val layoutId: Int = R.layout.item_chat_world_lock_left
): BaseItemProvider<Message>() {

    override fun convert(helper: BaseViewHolder, data: Message) {
        val chatItem = helper.getView<BaseChatItem>(R.id.container)
        chatItem.setBaseData(data, itemActions)

        val btnOpen = helper.getView<UTButton>(R.id.btn_open)
        // 8.0f is converted by toPX before setRoundRect receives it.
        btnOpen.setRoundRect(8.0f.toPX)

        // For empty content Gson returns null, and reading info.content on the next line then
        // throws a NullPointerException.
        val info = Gson().fromJson(data.message.content, CardContentMessageInfo::class.java)
        // If content is null, the safe call sets the text to null.
        helper.getView<UTTextView>(R.id.tv_content).text = info.content?.i18n()
        btnOpen.forbidSimulateClick()
        btnOpen.setOnClickListener(SingleClickListener(btnOpen) {

        })
    }

}
