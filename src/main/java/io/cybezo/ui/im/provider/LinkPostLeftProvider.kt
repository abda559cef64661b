/*
 * Binds a chat row that shows a shared board post. The base chat frame is filled first, then the
 * message's linkData JSON is parsed into ChatBoardData and handed to the card view. Taps on the
 * card, its media, its votes or its open action all go to itemActions.openBBS with the same
 * message and parsed data. Long presses on the card or inside it go to onLongClickView, anchored
 * on the card.
 */
package io.cybezo.ui.im.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.ui.im.view.IMChatBoardCellView
import io.cybezo.ui.im.view.IMChatBoardItemView

open class LinkPostLeftProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {

    override val itemViewType: Int = R.layout.item_chat_link_post_left

    override val layoutId: Int = R.layout.item_chat_link_post_left

    override fun convert(helper: BaseViewHolder, item: Message) {
        val shareCardItemLayout = helper.getView<BaseChatItem>(R.id.container)
        val viewShareItem = helper.getView<IMChatBoardItemView>(R.id.chat_board_cell_view)
        // setBaseData runs before the try, so the frame is bound even when the post data fails to
        // parse.
        shareCardItemLayout.setBaseData(item, itemActions)

        // A null linkData, malformed JSON or a null parse result all land in the catch. The card
        // is then hidden so no earlier data or listeners stay reachable.
        try {
            val gson = Gson()
            val chatBoardData = gson.fromJson(item.linkData!!.data, ChatBoardData::class.java)

            // Visibility is restored here because an earlier failed bind on this recycled holder
            // may have set it to GONE.
            viewShareItem.visibility = View.VISIBLE
            viewShareItem.setData(chatBoardData!!)

            viewShareItem.forbidSimulateClick()
            viewShareItem.singleClick {
                itemActions.openBBS(item, chatBoardData!!)
            }

            viewShareItem.setOnLongClickListener {
                itemActions.onLongClickView(item, viewShareItem)
                true
            }

            // The listener captures this bind's item and chatBoardData, so it is set on every bind
            // to keep a recycled card from acting on an older message.
            viewShareItem.setListener(object : IMChatBoardCellView.ChatBoardListener {
                /**
                 * Media item click
                 */
                override fun onMediaItemClick(view: View?, parentPosition: Int, position: Int) {
                    itemActions.openBBS(item, chatBoardData!!)
                }

                /**
                 * Vote item click
                 */
                override fun onVoteItemClick(view: View?, parentPosition: Int, position: Int) {
                    itemActions.openBBS(item, chatBoardData!!)
                }

                /**
                 * Vote all click
                 */
                override fun onVoteAllClick(view: View?, parentPosition: Int) {
                    itemActions.openBBS(item, chatBoardData!!)
                }

                override fun onOpenBBS() {
                    itemActions.openBBS(item, chatBoardData!!)
                }

                override fun onNeedAuth() {

                }

                override fun onLongClick(view: View) {
                    itemActions.onLongClickView(item, viewShareItem)
                }


            })
        } catch (e: Exception) {
            viewShareItem.visibility = View.GONE
            e.printStackTrace()
        }
    }

}
