/*
 * Handles taps on the send button. It throttles them using the last click time stored on target,
 * builds a CommentSendData from the CommentView's input, hint and reply state, clears the reply
 * target and draft, and disables the button until resetSendBtnStatus re-enables it.
 */
package io.telnonor.lite.bbs.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.bbs.CommentSendData
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTButton

class SendClickListener(
    val target: View,
    val timeMillis: Long,
    val commentView: CommentView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Checkable targets skip the throttle. For example, with the last accepted tap at 1000 and
        // a new one at 1500, 500 is not more than 800, so the tap is ignored.
        if (currentTime - target.getLastClickTime() > timeMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            val commentView = commentView
            // target must be a UTButton, or this cast throws.
            val target = target as UTButton
            // This is true when defaultHint is showing or cached, meaning the text is not a reply.
            val isDefaultHint =
                (commentView.binding.etComment.hint == commentView.defaultHint || commentView.cacheHint == commentView.defaultHint)
            val textChatData = CommentSendData(
                comment = isDefaultHint,
                content = commentView.binding.etComment.text.toString(),
                replyData = commentView.currData,
                imPath = commentView.getImagePath()
            )
            commentView.currData = null
            commentView.currText = ""
            target.isClickable = false
            commentView.onSend?.invoke(textChatData)
        }
    }

}
