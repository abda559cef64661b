/*
 * Binds an emoji chat message into a recycled row. showData reads the message's JSON content for
 * an emoji id and a repeat count. It then fills the count label and image, picks a bubble
 * background by VIP flag and side, and wires a tap on the content to the item actions. Subclasses
 * call showData from their own convert step with the row holder.
 */
package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.data.msg.EmojiMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTTextView

abstract class BaseEmojiProvider<T> : BaseItemProvider<T>() {
    private val mWidth = 20f.dp.toInt()
    private lateinit var container: BaseChatItem
    private lateinit var data: Message
    private var itemActions: IChatItemActions? = null

    /**
     * isRight selects the right-hand or left-hand bubble variant and the non-VIP text color.
     */
    fun showData(
        helper: BaseViewHolder,
        data: Message,
        itemActions: IChatItemActions?,
        isRight: Boolean = true
    ) {
        this.data = data
        this.itemActions = itemActions
        // The container gets the message and its delivery state, so it can draw status and notice
        // for that state.
        helper.getView<BaseChatItem>(R.id.container).apply {
            setBaseData(data, itemActions)
            setState(data.message.state)
            this.showNotice(data.message.state)
        }
        val textNum = helper.getView<UTTextView>(R.id.textNum)
        val imageEmoji = helper.getView<ImageView>(R.id.imageEmoji)
        val imgPlay = helper.getView<ImageView>(R.id.imgPlay)
        val flMessage = helper.getView<LinearLayout>(R.id.fl_message)
        val container2 = helper.getView<LinearLayout>(R.id.mLlContent)
        // Bad content is logged, and the count label and emoji image are then cleared so the
        // recycled row does not show the previous message.
        try {
            val emojiMessageInfo =
                Gson().fromJson<EmojiMessageInfo>(data.message.content, EmojiMessageInfo::class.java)
            // A missing count is treated as 1, so the label hides.
            val count = emojiMessageInfo.count ?: 1
            if (count > 1) {
                // Example: count 3 shows "x3".
                textNum.text = "x$count"
                if (textNum.visibility != View.VISIBLE) {
                    textNum.visibility = View.VISIBLE
                }
            } else {
                textNum.text = ""
                if (textNum.visibility == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the label's space, so the row layout does
                    // not shift between counts.
                    textNum.visibility = View.INVISIBLE
                }
            }
            // The image comes from the emoji id through EmojiMgr; an exception on the way lands in
            // the catch below.
            imageEmoji.load(EmojiMgr.createByEmojiId(emojiMessageInfo.emojiId).imgUri)
        } catch (e: Exception) {
            e.printStackTrace()
            textNum.text = ""
            textNum.visibility = View.INVISIBLE
            imageEmoji.setImageDrawable(null)
        }

        // Background depends on both VIP status and side; see setVipTextBackGroundNew.
        flMessage.setVipTextBackGroundNew(data.message.isVipMessage, isRight)

        container2.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        container2.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - container2.lastClickTime > 800L || container2 is Checkable) {
                container2.lastClickTime = now
                itemActions?.clickEmojiMsg(data)
            }
        }


        // VIP messages always use the light color. Non-VIP right-side messages use dark, and
        // left-side ones use light, to match their bubble backgrounds.
        if (data.message.isVipMessage) {
            textNum.setTextColor(context.resources.getColor(R.color.light_100, null))
        } else {
            if (isRight) {
                textNum.setTextColor(context.resources.getColor(R.color.dark_100, null))
            } else {
                textNum.setTextColor(context.resources.getColor(R.color.light_100, null))
            }
        }
    }

    /**
     * Chooses one of four backgrounds: VIP bubbles are mipmap images, and non-VIP bubbles are
     * padded shape drawables, each with a left and a right version.
     */
    private fun View.setVipTextBackGroundNew(vip: Boolean, isRight: Boolean) {
        when (vip) {
            true -> {
                if (isRight) {
                    setBackgroundResource(R.mipmap.bg_im_vip_message_right)
                } else {
                    setBackgroundResource(R.mipmap.bg_im_vip_message_left)
                }
            }
            false -> {
                if (isRight) {
                    setBackgroundResource(R.drawable.shape_item_chat_text_right_padding)
                } else {
                    setBackgroundResource(R.drawable.shape_item_chat_text_left_padding)
                }
            }
        }
    }
}
