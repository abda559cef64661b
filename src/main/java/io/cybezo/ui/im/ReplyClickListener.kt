/*
 * Click handler for the reply jump control. After the per-view throttle it scrolls to the
 * replied-to message when one is held, and otherwise scrolls the list to the bottom.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

class ReplyClickListener(
    private val targetView: View,
    private val time: Long,
    private val fragment: BaseChatFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            // With a reply held, the down view closes only when ReplyScrollCallback runs. Without
            // one it closes right away.
            if (fragment.mReplayMessage != null) {
                fragment.scrollToPositionMessage(
                    fragment.mReplayMessage!!.message.clientMsgId,
                    ReplyScrollCallback(fragment)
                )
            } else {
                fragment.listViewScrollToBottom(true)
                fragment.closeReplayMessageDownView()
            }
        }
    }
}
