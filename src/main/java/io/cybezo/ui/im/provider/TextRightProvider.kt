/*
 * Binds an outgoing text row through BaseTextProvider.showData, passing true as the last argument
 * where TextLeftProvider passes false. The right-hand text layout id is also its view type.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class TextRightProvider(private var actions: IChatItemActions) :
    BaseTextProvider<Message>() {

    override val itemViewType: Int get() {
        return R.layout.item_chat_text_right
    }

    override val layoutId: Int get() {
        return R.layout.item_chat_text_right
    }

    override fun convert(helper: BaseViewHolder, item: Message) {
        showData(helper, item, actions, true)
    }
}
