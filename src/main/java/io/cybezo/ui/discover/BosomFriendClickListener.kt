/*
 * Reacts to a tap on a bosom friend item by asking the map screen from findMapMain, when there is
 * one, to show that user's marker under "friends".
 */
package io.cybezo.ui.discover

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.discover.view.RelationItemView

class BosomFriendClickListener(
    private val clickedView: View, private val clickTime: Long, private val user: IntimacyUser
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastTime = clickedView.getLastClickTime()
        // A tap passes when more than clickTime ms have gone since the last accepted one, or
        // always for a Checkable view; with 800, a tap 500 ms later is dropped.
        val isFastForbid = currentClickTime - lastTime > clickTime
        if (isFastForbid || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)
            val item =   clickedView as RelationItemView
            findMapMain()?.showFriendMarker(user.userId, "friends")
        }
    }

}
