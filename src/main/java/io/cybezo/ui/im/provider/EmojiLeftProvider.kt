/*
 * Supplies the left-side emoji row layout and hands all binding to BaseEmojiProvider.showData,
 * passing false where the right-side provider passes true.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R

class EmojiLeftProvider(private val itemActions: IChatItemActions): BaseEmojiProvider<Message>() {
    override val itemViewType: Int = 1006

    override val layoutId: Int = R.layout.item_chat_emoji_left_layout

    override fun convert(helper: BaseViewHolder, item: Message) {
        super.showData(helper,item,itemActions, false)
    }
}
