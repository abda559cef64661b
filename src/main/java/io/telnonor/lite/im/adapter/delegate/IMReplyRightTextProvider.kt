/*
 * Renders a right-side text reply bubble in the same steps as the left provider. It shows sender
 * info, decodes the content JSON with Gson into TextMessageInfo, localizes one token in the text,
 * and styles the bubble with the right-side flag.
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

class IMReplyRightTextProvider(override val itemViewType: Int = 1001, @LayoutRes override val layoutId: Int = R.layout.item_im_replay_text_right) :
    BaseItemProvider<Message>() {
    //右侧文本消息

    override fun convert(helper: BaseViewHolder, item: Message) {
        val container = helper.getView<BaseIMReplyItem>(R.id.container)
        val tv_content = helper.getView<UTTextView>(R.id.tv_content)
        val fl_message = helper.getView<View>(R.id.fl_message)
        // Bound first, so sender info stays visible even if parsing below throws.
        container.showUserInfo(item)
        try {
            // Malformed content JSON makes Gson throw, which is handled by the catch.
            var textMessageInfo: TextMessageInfo = Gson().fromJson(item.message.content, TextMessageInfo::class.java)
            tv_content.text = textMessageInfo.text?.replace("im_member_all_title", i18n("im_member_all_title"))
            // true selects right-side styling; isVipMessage decides whether the VIP look applies.
            container.setVipTextBackGroundNew(fl_message, tv_content, item.message.isVipMessage, true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Replaces whatever text was set with the localized unknown-type label whenever
            // parsing or styling throws.
            tv_content.text = i18n("im_type_unknown")
        }

    }
}
