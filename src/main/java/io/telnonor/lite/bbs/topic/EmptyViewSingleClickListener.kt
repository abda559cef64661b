package io.telnonor.lite.bbs.topic

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The empty page shown when the topic is not found.
 * Clicks within [time] ms of the last accepted one are ignored; Checkable views always pass.
 */
class EmptyViewSingleClickListener(
    private val clickedView: View,
    private val time: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            // The empty page only takes the click, so it does not reach the views below it.
        }
    }
}
