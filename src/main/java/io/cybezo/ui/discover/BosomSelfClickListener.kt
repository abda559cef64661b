package io.cybezo.ui.discover

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The "add a bosom friend" slot: picks the bff relation and opens the share popup to invite one.
 */
class BosomSelfClickListener(
    private val clickedView: View, private val clickTime: Long, private val fr: DiscoverFriendsFr
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastTime = clickedView.getLastClickTime()
        // Same throttle as the other relation slots: a gap over clickTime ms, or a Checkable view.
        if (currentClickTime - lastTime > clickTime || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            fr.choiceRelationType = 1
            fr.buildPersonalShareMsg()
        }
    }
}
