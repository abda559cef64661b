package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.im.module.model.Message
import io.cybezo.data.im.message.ShareLocationMessageInfo
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on the share-location status: shares the location while it is not shared yet, else shows the tips.
 */
class ShareStatusClickListener(
    private val targetView: View,
    private val time: Long,
    private val info: ShareLocationMessageInfo,
    private val provider: ShareLocationProvider,
    private val item: Message
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            if (info.isShare) {
                provider.itemActions.showShareLocationTips()
            } else {
                provider.itemActions.shareLocation(item)
            }
        }
    }
}
