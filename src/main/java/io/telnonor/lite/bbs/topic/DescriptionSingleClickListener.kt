package io.telnonor.lite.bbs.topic

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The topic description: opens the full description text of the topic.
 * Clicks within [time] ms of the last accepted one are ignored; Checkable views always pass.
 */
class DescriptionSingleClickListener(
    private val clickedView: View,
    private val time: Long,
    private val owner: TopicFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            NavService.nowNav.startTopicText(owner.data, owner.autoFrom)
        }
    }
}
