/*
 * Binds a chat row for a shared item: base chat state, a caption, a thumbnail and a play marker,
 * all read from JSON in the message content. NowAlbumShareRightProvider reuses this binding with
 * its own layout and caption key through the open shareKey.
 */
package io.cybezo.ui.im.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.im.data.msg.NowShareInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

open class NowAlbumShareLeftProvider(private val itemActions: IChatItemActions) :
    BaseItemProvider<Message>() {
    override val layoutId: Int = R.layout.item_chat_now_share_left
    /**
     * Caption key for every message type other than 1048; subclasses override it.
     */
    open var shareKey = "now_share_receive_note"

    override fun convert(helper: BaseViewHolder, item: Message) {
        try {
            val chatView = helper.getView<BaseChatItem>(R.id.container)
            chatView.setBaseData(item, itemActions)
            chatView.setState(item.message.state)
            chatView.showNotice(item.message.state)
            // A parse failure throws and is caught below, leaving the row partly bound.
            val shareInfo = Gson().fromJson(item.message.content, NowShareInfo::class.java)
            item.user?.let {
                // Names over 10 characters are cut to the first 10 plus an ellipsis, so
                // abcdefghijkl becomes abcdefghij... The caption is set only when the message has
                // a user.
                val name =
                    if (shareInfo.sharedNickname.length > 10) shareInfo.sharedNickname.substring(
                        0,
                        10
                    ) + "..." else shareInfo.sharedNickname
                val textName = helper.getView<UTTextView>(R.id.tv_now_share_name)
                // Type 1048 uses the planet caption keys, chosen by whether the current user sent
                // the message.
                if (item.message.msgType == 1048) {
                    textName.text = if (chatView.isSelf(item)) {
                        "planet_share_send_note".i18nArgs(name)
                    } else {
                        "planet_share_receive_note".i18nArgs(name)
                    }
                } else {
                    textName.text = shareKey.i18nArgs(name)
                }
            }

            val ivContent = helper.getView<ShapeableImageView>(R.id.iv_now_share)
            // Requests a 250 by 250 sized URL and shows the default share image while loading or
            // on error.
            ivContent.load(shareInfo.content.getSizeUrl(250, 250)) {
                error(R.mipmap.bg_im_chat_share_now)
                placeholder(R.mipmap.bg_im_chat_share_now)

            }
            ivContent.setOnClickListener {
                itemActions.openNow(item)
            }
            // Long press is enabled only on the current user's own messages. Clearing it otherwise
            // matters because holders are reused.
            if (item.user != null && item.user!!.uid == UserCenter.currUid) {
                ivContent.setOnLongClickListener {
                    itemActions.onLongClickView(item, it)
                    true
                }
            } else {
                ivContent.setOnLongClickListener(null)
            }
            // Emotion type 2 shows the play icon.
            if (shareInfo.emotionType == 2) {
                helper.setVisible(R.id.iv_play, true)
            } else {
                helper.setVisible(R.id.iv_play, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val itemViewType: Int = R.layout.item_chat_now_share_left

}
