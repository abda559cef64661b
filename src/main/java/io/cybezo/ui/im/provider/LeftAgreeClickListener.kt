package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.user.data.UserStatusRequestInfo
import io.cybezo.data.im.message.UserStatusRequestMessageInfo
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Agrees to a received status request: opens the request page to accept it, debounced by time milliseconds.
 */
class LeftAgreeClickListener(
    private val targetView: View,
    private val time: Long,
    private val info: UserStatusRequestMessageInfo,
    private val item: Message,
    private val provider: UserStatusRequestLeftProvider
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            provider.itemActions.openToStatusRequestFragment(
                1, "im_chat",
                UserStatusRequestInfo(info.id, item.message.senderId, item.user?.nickname, item.user?.avatar)
            )
        }
    }
}
