package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on a sent status request opens the receiver's status history.
 */
class RightRootClickListener(
    private val targetView: View,
    private val time: Long,
    private val provider: UserStatusRequestRightProvider,
    private val item: Message
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            provider.itemActions.openUserStatusHistory("im_chat", item.message.receiverId)
        }
    }
}
