package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Plays the miss-you message again, debounced by time milliseconds.
 */
class MissPlayClickListener(
    private val targetView: View,
    private val time: Long,
    private val itemActions: IChatItemActions?,
    private val data: Message
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            itemActions?.clickMissYouMsg(data)
        }
    }
}
