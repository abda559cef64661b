package io.telnonor.lite.bbs.topic

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The bell animation of the topic page: switches the topic's message subscription.
 * Clicks within [time] ms of the last accepted one are ignored; Checkable views always pass.
 */
class AnimSingleClickListener(
    private val clickedView: View,
    private val time: Long,
    private val owner: TopicFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            owner.clickTopicMsg()
        }
    }
}
