/*
 * Renders a left-side text reply bubble. convert shows the sender info, parses the message content
 * JSON into TextMessageInfo with Gson, shows its text with one token localized, then applies VIP
 * styling to the bubble.
 */
package io.telnonor.lite.im.adapter.delegate

import android.view.View
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.view.BaseIMReplyItem
import io.telnonor.lite.modules.im.R
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class IMReplyLeftTextProvider(override val itemViewType: Int = 1000,@LayoutRes override val layoutId: Int = R.layout.item_im_replay_text_left) : BaseItemProvider<Message>() {

    //左侧文本消息

    override fun convert(helper: BaseViewHolder, item: Message) {
        val container = helper.getView<BaseIMReplyItem>(R.id.container)
        val tv_content = helper.getView<UTTextView>(R.id.tv_content)
        val fl_message = helper.getView<View>(R.id.fl_message)
        // Sender info is bound before parsing, so it still appears when the content fails to
        // parse.
        container.showUserInfo(item)
        try {
            // If the content is not valid JSON for TextMessageInfo, Gson throws and control jumps
            // to the catch below.
            var textMessageInfo: TextMessageInfo = Gson().fromJson(item.message.content, TextMessageInfo::class.java)
            // Every literal occurrence of im_member_all_title is swapped for its localized string;
            // a null text is assigned as null.
            tv_content.text = textMessageInfo.text?.replace("im_member_all_title", i18n("im_member_all_title"))
            // The last argument false marks the left-side bubble; the right provider passes true.
            container.setVipTextBackGroundNew(fl_message, tv_content, item.message.isVipMessage, false)

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure falls back to the localized unknown-type text; a failure before the
            // styling call also skips the VIP styling.
            tv_content.text = i18n("im_type_unknown")
        }

    }
}
