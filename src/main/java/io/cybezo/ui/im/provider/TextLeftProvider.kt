/*
 * Binds an incoming text row by handing all work to BaseTextProvider.showData with false as the
 * last argument, where TextRightProvider passes true. The layout id also serves as view type.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class TextLeftProvider(private var actions: IChatItemActions) :
    BaseTextProvider<Message>() {

    override val itemViewType: Int get() {
        return R.layout.item_chat_text_left
    }

    override val layoutId: Int get() {
        return R.layout.item_chat_text_left
    }

    override fun convert(helper: BaseViewHolder, item: Message) {
        showData(helper, item, actions, false)
    }
}
