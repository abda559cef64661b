/*
 * Binds a card row that has a close button and a grid of stickers. The stickers come from a list
 * held on the companion object. Each call to convert wires the close button to closeWakeUpCard and
 * builds a new sticker adapter over that list. Tapping a sticker sends it through sendSticker
 * together with the card's message. The adapter is kept in a single field on the provider, so
 * every bind replaces the adapter that was stored before.
 */
package io.cybezo.ui.im.provider

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.core.utils.ext.load

class WakeUpContentProvider(
    private val itemActions: IChatItemActions,
    override val itemViewType: Int = 1013,
    override val layoutId: Int = R.layout.item_chat_card,
) : BaseItemProvider<Message>() {

    companion object {
        /**
         * The list is a mutable var on the companion object, so every bound card reads from it.
         * Any change to the list, or replacing it, affects the cards bound after that change. It
         * holds five entries, and all of them use group 1.
         */
        var wakeUpStickerList = mutableListOf(
            StickerInfo(
                "2d549a1c-214c-463a-b2e9-02defd302827",
                "https://cdn.sticker.example/i/20230719/a/b/3/ab39699d3e5a471ea1d7fd630b6bcefc.png",
                0,
                "Sticker"
            ).apply {
                groupId = 1L
            },
            StickerInfo(
                "dbab8298-763d-4a84-8f70-75e8a755a95c",
                "https://cdn.sticker.example/i/20230719/0/4/5/045b9bf4f35f43b29fcd0133b27ef363.png",
                0,
                "Heart eyes"
            ).apply {
                groupId = 1L
            },
            StickerInfo(
                "a07d95d7-11bc-4e6e-a71f-4346395a661e",
                "https://cdn.sticker.example/i/20230719/a/5/c/a5c4056545284bd197e2e0d013002ff7.png",
                0,
                "Wow"
            ).apply {
                groupId = 1L
            },
            StickerInfo(
                "c5c5986b-02ce-458b-86c7-e481c23a49d8",
                "https://cdn.sticker.example/i/20230719/8/a/c/8ac7db67164b4a2b937f71f466b82f78.png",
                0,
                "Cool"
            ).apply {
                groupId = 1L
            },
            StickerInfo(
                "d09be1e8-8828-492b-9b33-c15cf3d2d52f",
                "https://cdn.sticker.example/i/20230719/c/5/a/c5ab33f8ea59432a89202aa5a4dc1143.png",
                0,
                "Kiss"
            ).apply {
                groupId = 1L
            },
        )
    }

    /**
     * convert runs on every bind and on every rebind. Each time, it installs a new close listener
     * and a new sticker adapter instead of reusing the earlier ones.
     */
    override fun convert(helper: BaseViewHolder, item: Message) {
        val ivClose = helper.getView<ImageView>(R.id.itemChatCardIvClose)
        val rvSticker = helper.getView<RecyclerView>(R.id.itemChatRvSticker)
        ivClose.apply {
            forbidSimulateClick()
            // The close action gets this row's message, so closeWakeUpCard receives the card that
            // was tapped.
            setOnClickListener(SingleClickListener(ivClose) {
                itemActions.closeWakeUpCard(item)
            })
        }
        // 表情
        rvSticker.layoutManager = GridLayoutManager(context, 5)
        // The grid has five columns, so the five stickers fill exactly one row. The field is
        // shared by all rows, and this assignment overwrites whatever adapter the previous bind
        // left in it.
        mIMCardStickerAdapter = IMCardStickerAdapter()
        rvSticker.adapter = mIMCardStickerAdapter
        mIMCardStickerAdapter?.setNewInstance(wakeUpStickerList)
        mIMCardStickerAdapter?.setOnItemClickListener { _, _, position ->
            val emoji = mIMCardStickerAdapter?.data?.get(position)
            // The sticker is looked up through the field at the moment of the click. If the
            // adapter or its data is null, emoji is null and nothing is sent. For example, tapping
            // the third cell gives position 2 and sends the "Wow" entry.
            if (emoji != null) {
                itemActions.sendSticker(item, emoji)
            }
        }
    }

    private var mIMCardStickerAdapter: IMCardStickerAdapter? = null

    /**
     * Binds each StickerInfo to item_im_chat_sticker by loading its url into iv_sticker.
     */
    private inner class IMCardStickerAdapter :
        BaseQuickAdapter<StickerInfo, BaseViewHolder>(R.layout.item_im_chat_sticker, null) {

        override fun convert(holder: BaseViewHolder, item: StickerInfo) {
            // A null url is passed to load as an empty string. The lambda sets ic_emoji_default as
            // both the error image and the placeholder.
            holder.getView<ImageView>(R.id.iv_sticker).load(item.url ?: "") {
                error(R.mipmap.ic_emoji_default)
                placeholder(R.mipmap.ic_emoji_default)
            }
        }
    }

}
