/*
 * Handles a tap on a family item the same way: the map screen from findMapMain, if present, shows
 * that user's marker under the "friends" tag.
 */
package io.cybezo.ui.discover

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.discover.view.RelationItemView

class FamilyClickListener(
    val clickedView: View, private val clickTime: Long, private val user: IntimacyUser
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastTime = clickedView.getLastClickTime()
        val isFastForbid = currentClickTime - lastTime > clickTime
        if (isFastForbid || clickedView is Checkable) {
            // Only accepted taps record their time, so steady tapping still passes once every
            // clickTime ms instead of being blocked until it stops.
            clickedView.setLastClickTime(currentClickTime)

            // A clickedView that is not a RelationItemView throws here before the marker call.
            val item =  clickedView as RelationItemView
            findMapMain()?.showFriendMarker(user.userId, "friends")
        }
    }
}
