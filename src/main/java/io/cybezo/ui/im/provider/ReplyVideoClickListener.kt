package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on the reply thumbnail of a video plays the quoted video.
 */
class ReplyVideoClickListener(
    private val targetView: View,
    private val time: Long,
    private val provider: BaseTextProvider<*>,
    private val message: Message,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            message.replyMessage?.let { provider.itemActions?.onClickVideo(it, v) }
        }
    }
}
