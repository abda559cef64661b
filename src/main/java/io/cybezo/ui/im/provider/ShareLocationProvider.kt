/*
 * Renders a share-location prompt row: a localized question that ends with an inline icon, plus a
 * status icon parsed from the message content. The prompt text and the status icon each get their
 * own click listener, built with this provider and 800. The status listener also receives the
 * parsed info and the message.
 */
package io.cybezo.ui.im.provider

import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.im.message.ShareLocationMessageInfo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.VerticalAlignImageSpan

class ShareLocationProvider constructor(val itemActions: IChatItemActions) :
    BaseItemProvider<Message>() {
    /**
     * A fixed constant is the view type here, unlike providers that reuse their layout id.
     */
    override val itemViewType = 200
    override val layoutId = R.layout.item_im_chat_share_location

    override fun convert(helper: BaseViewHolder, item: Message) {
        val tvShareLocation = helper.getView<UTTextView>(R.id.tv_chat_share_location)
        val ivStatus = helper.getView<ImageView>(R.id.iv_chat_share_location_status)
        // The trailing underscore is a placeholder character. The image span below covers exactly
        // that last character, so the icon appears in its place after the question.
        val shareTips = i18n("circle_whether_share") + " _"
        var builder = SpannableString(shareTips)
        // When the drawable cannot be loaded, no text is assigned here at all.
        ContextCompat.getDrawable(
            context,
            R.mipmap.ic_im_chat_share_location_dialog
        )?.run {
            // The icon bounds are 16 converted to pixels, in both width and height.
            this.setBounds(0, 0, 16f.toPX, 16f.toPX)
            builder.setSpan(
                VerticalAlignImageSpan(this),
                builder.length - 1,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvShareLocation.text = builder
        }
        val content = item.message.content
        tvShareLocation.forbidSimulateClick()
        tvShareLocation.setOnClickListener(
            ShareSingleClickListener(
                tvShareLocation,
                800,
                this
            )
        )
        // If the content fails to parse, the error is logged and the status icon and its listener
        // are cleared.
        try {
            val info = Gson().fromJson(content, ShareLocationMessageInfo::class.java)
            // An `isShare` value of true selects the `_d` variant of the icon. Otherwise the plain
            // icon is used.
            ivStatus.setImageResource(
                if (info.isShare) R.mipmap.ic_im_chat_share_location_d
                else R.mipmap.ic_im_chat_share_location
            )
            ivStatus.forbidSimulateClick()
            ivStatus.setOnClickListener(
                ShareStatusClickListener(
                    ivStatus,
                    800,
                    info,
                    this,
                    item
                )
            )
        } catch (e: Exception) {
            ivStatus.setImageDrawable(null)
            ivStatus.setOnClickListener(null)
            CTLog.e(e.message.toString())
        }
    }

}
