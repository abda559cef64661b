/*
 * Binds an outgoing sticker row. The JSON content is parsed into a sticker payload whose url feeds
 * the image load. The container chat item then shows the message state as both notice and state
 * before it receives base data and actions, and a long press on the image goes to the same
 * actions. Parse errors are caught locally; any later error is printed by the outer catch and ends
 * binding.
 */
package io.cybezo.ui.im.provider

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.ext.load
import io.cybezo.data.im.message.StickerMessageInfo
import io.cybezo.ui.im.view.BaseChatItem

class StickerRightProvider(private var itemActions: IChatItemActions) :
    BaseItemProvider<Message>() {

    override val layoutId: Int get() {
        return R.layout.item_chat_sticker_right
    }

    override val itemViewType: Int get() {
        return R.layout.item_chat_sticker_right
    }

    override fun convert(helper: BaseViewHolder, item: Message) {
        try {
            val imageView = helper.getView<ImageView>(R.id.img_sticker)
            val chatItem = helper.getView<BaseChatItem>(R.id.container)
            // The payload is parsed before any chat-item binding. A parse failure shows the
            // default image and still binds notice, state and base data.
            val emojiContent: StickerMessageInfo? = try {
                Gson().fromJson(
                    item.message.content,
                    StickerMessageInfo::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            imageView?.load(emojiContent?.url ?: "") {
                error(R.mipmap.ic_emoji_default)
                placeholder(R.mipmap.ic_emoji_default)
            }
            // Unlike StickerLeftProvider, this row also passes the message state to the chat item,
            // once for the notice and once for the state.
            chatItem.showNotice(item.message.state)
            chatItem.setState(item.message.state)
            chatItem.setBaseData(item, itemActions)

            imageView.setOnLongClickListener { itemActions.onLongClickView(item, it); false }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
