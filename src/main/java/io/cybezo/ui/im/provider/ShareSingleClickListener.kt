package io.cybezo.ui.im.provider

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A tap on the share-location text shows the share-location tips.
 */
class ShareSingleClickListener(
    private val targetView: View,
    private val time: Long,
    private val provider: ShareLocationProvider
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = currentTime
            provider.itemActions.showShareLocationTips()
        }
    }
}
