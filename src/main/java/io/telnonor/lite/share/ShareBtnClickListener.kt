package io.telnonor.lite.share

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The share button under the contact row: sends the share to the chosen contacts and groups.
 */
class ShareBtnClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val popup: ShareFragmentPopup
) : OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime: Long = currentClickTime - clickedView.lastClickTime
        if (elapsedTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentClickTime
            popup.shareToFriendsImg()
        }
    }
}
