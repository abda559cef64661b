/*
 * Handles a click on a share-way item, ignoring clicks that come within minInterval of the last
 * one unless the view is Checkable. It reads the IShareWay stored in the view's tag and runs
 * popup.handleWayShare for it in a coroutine launched on the popup.
 */
package io.telnonor.lite.share

import android.view.View
import android.view.View.OnClickListener
import android.widget.Checkable
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.utils.ex.lastClickTime
import kotlinx.coroutines.launch

class WayClickListener(
    private val clickedView: View,
    private val minInterval: Long,
    private val popup: ShareFragmentPopup
): OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime: Long = currentClickTime - clickedView.lastClickTime
        if (elapsedTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentClickTime

            // A tag that is not an IShareWay throws here, and this listener does not catch it.
            val way = clickedView.tag as IShareWay

            popup.launch { popup.handleWayShare(way) }
        }
    }
}
