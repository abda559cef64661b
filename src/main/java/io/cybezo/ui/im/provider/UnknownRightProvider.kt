/*
 * Shows a message of unhandled type as a right text row. The content text becomes the localized
 * unknown-type string, and the container chat item receives the message with null in place of the
 * IChatItemActions that the other providers pass.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class UnknownRightProvider() : BaseItemProvider<Message>() {
    override val itemViewType = -10000
    override val layoutId = R.layout.item_chat_text_right

    override fun convert(helper: BaseViewHolder, data: Message) {
        helper.getView<UTTextView>(R.id.tv_content).text = i18n("im_type_unknown")
        helper.getView<BaseChatItem>(R.id.container).setBaseData(data,null)
    }

}
