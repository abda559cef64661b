/*
 * Shows a check status message row with an optional time bubble above it. convert finds the time
 * label and status view, lets setTime decide the bubble's visibility from the item's isShowTime
 * and timeStr, and then passes the whole item to the status view to draw.
 */
package io.cybezo.ui.im.provider

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.ChatCheckStatusMessageView
import io.cybezo.utwidget.UTTextView

class CheckStatusProvider(
    private val itemActions: IChatItemActions,
    override val itemViewType: Int = R.layout.item_im_chat_check_status,
    override val layoutId: Int = R.layout.item_im_chat_check_status
) : BaseItemProvider<Message>() {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Message) {
        val tvTime = helper.getView<UTTextView>(R.id.tv_time)
        val viewChatCheckStatus =
            helper.getView<ChatCheckStatusMessageView>(R.id.viewChatCheckStatus)

        setTime(item.isShowTime, item.timeStr, tvTime)
        viewChatCheckStatus.showMessage(item)
    }

    /**
     * The bubble is shown only when show is true and time is non-empty. The text is set in every
     * case, so a hidden bubble on a recycled row is still reset to the current time value.
     */
    private fun setTime(show: Boolean = false, time: String?, tvTime: UTTextView) {
        // 处理时间气泡
        if (show) {
            if (time.isNullOrEmpty()) {
                tvTime.visibility = GONE
            } else {
                tvTime.visibility = VISIBLE
            }
        } else {
            tvTime.visibility = GONE
        }
        tvTime.text = time
    }
}
