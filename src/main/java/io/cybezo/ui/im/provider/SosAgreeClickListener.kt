package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.data.msg.IMSosMessageInfo
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Accepts a pending SOS request, debounced by time milliseconds.
 */
class SosAgreeClickListener(
    private val targetView: View,
    private val time: Long,
    private val provider: SosLeftProvider,
    private val info: IMSosMessageInfo,
    private val item: Message
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            if (info.status == 0) {
                provider.itemActions.sosRequest(1, info, item)
            }
        }
    }
}
