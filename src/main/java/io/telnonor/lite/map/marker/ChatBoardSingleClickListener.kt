package io.telnonor.lite.map.marker

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * Click on the ChatBoardMarker (type 16): clicks within [time] ms of the last accepted one are
 * ignored, Checkable views always pass. An accepted click reports the marker's data to its click
 * callback.
 */
class ChatBoardSingleClickListener(
    private val clickedView: View,
    private val time: Long,
    private val owner: ChatBoardMarker
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            owner.onMarkerClick(16)
        }
    }
}
