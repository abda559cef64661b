package io.telnonor.lite.bbs.topic

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The publish button of the topic page: opens the post editor with this topic.
 * Clicks within [time] ms of the last accepted one are ignored; Checkable views always pass.
 */
class PublishSingleClickListener(
    private val clickedView: View,
    private val time: Long,
    private val owner: TopicFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            // The new post is written under this topic; without topic data it has none (-1).
            NavService.appNav.startBBSPost(autoFrom = owner.autoFrom, topicId = owner.data?.topicId ?: -1L)
        }
    }
}
