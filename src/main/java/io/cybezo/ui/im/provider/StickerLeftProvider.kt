/*
 * Binds an incoming sticker row: the container chat item gets the message and actions, the sticker
 * image loads from a url parsed out of the message's JSON content, and a long press on the image
 * goes to the actions. The default image serves as both placeholder and error image. Any exception
 * during binding is printed, leaving the row as far as binding got.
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

class StickerLeftProvider(private var itemActions: IChatItemActions) :
    BaseItemProvider<Message>() {

    override val layoutId: Int get() {
        return R.layout.item_chat_sticker_left
    }

    /**
     * The layout resource id doubles as the view type, so this layout maps to exactly one view
     * type.
     */
    override val itemViewType: Int get() {
        return R.layout.item_chat_sticker_left
    }

    override fun convert(baseViewHolder: BaseViewHolder, messageEntity: Message) {
        try {
            val view =
                baseViewHolder.getView<BaseChatItem>(R.id.container)
            view.setBaseData(messageEntity, itemActions)
            val ivEmoji = baseViewHolder.getView<ImageView>(R.id.img_sticker)
            // A null or malformed payload leaves no url, so the default sticker image is shown
            // and the long press below is still bound to this message.
            val emojiContent = runCatching {
                Gson().fromJson(messageEntity.message.content, StickerMessageInfo::class.java)
            }.getOrNull()
            ivEmoji?.load(emojiContent?.url ?: "") {
                error(R.mipmap.ic_emoji_default)
                placeholder(R.mipmap.ic_emoji_default)
            }
            // Returning false leaves the long press unconsumed after the actions are notified.
            ivEmoji.setOnLongClickListener {
                itemActions.onLongClickView(messageEntity, it)
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
