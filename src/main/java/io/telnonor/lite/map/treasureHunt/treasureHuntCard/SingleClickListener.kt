package io.telnonor.lite.map.treasureHunt.treasureHuntCard

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime

// Opens the hunt card records; ignores clicks that come within the given time of the previous one
class SingleClickListener(
    private val clickedView: View,
    private val time: Long
) : View.OnClickListener {
    override fun onClick(view: View) {
        val refTime = System.currentTimeMillis()
        // Timing is stored on clickedView, not on the view passed in. Checkable views are always
        // accepted.
        if (refTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = refTime
            NavService.mapNav.openTreasureHuntCardRecord()
        }
    }

}
