package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import kotlin.jvm.internal.Ref
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on a received status request once it is no longer pending (canClick) opens the sender's status history.
 */
class LeftRootClickListener(
    private val targetView: View,
    private val time: Long,
    private val canClick: Ref.BooleanRef,
    private val provider: UserStatusRequestLeftProvider,
    private val item: Message
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            if (canClick.element) {
                provider.itemActions.openUserStatusHistory("im_chat", item.message.senderId)
            }
        }
    }
}
