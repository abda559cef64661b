/*
 * Shows a message of unhandled type as a left text row with the localized unknown-type text, after
 * binding the container chat item to the message and actions.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class UnknownLeftProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {
    /**
     * Fixed at the same negative value as UnknownRightProvider, unlike the layout-id view types of
     * the other providers.
     */
    override val itemViewType = -10000
    override val layoutId = R.layout.item_chat_text_left

    override fun convert(helper: BaseViewHolder, data: Message) {
        val chatItem = helper.getView<BaseChatItem>(R.id.container)
        chatItem.setBaseData(data, itemActions)
        helper.getView<UTTextView>(R.id.tv_content)?.text = i18n("im_type_unknown")
    }

}
