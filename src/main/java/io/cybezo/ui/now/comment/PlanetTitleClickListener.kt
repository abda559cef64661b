/*
 * Throttles taps on target using the last-click time stored on that view. When a tap is allowed,
 * it shows a CheckPlanetHintPopup anchored to planetTv, whose click posts the location through
 * PlanetJumpAction.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.now.win.CheckPlanetHintPopup
import io.cybezo.utwidget.UTTextView

class PlanetTitleClickListener(
    private val target: View,
    private val time: Long,
    private val planetTv: UTTextView,
    private val data: NowLocationResult,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val count = currentTime - target.getLastClickTime()
        // A tap passes only if more than time ms have elapsed since the last recorded one; with
        // time 500, a tap after 300 ms is ignored. Checkable targets always pass.
        if (count > time || target is Checkable) {
            target.setLastClickTime(currentTime)
            val planet = target as UTTextView
            val checkPlanetHintPopup = CheckPlanetHintPopup(planetTv.context)
            checkPlanetHintPopup.setOnClick(PlanetJumpAction(data))
            checkPlanetHintPopup.showPopupWindow(planetTv)
        }
    }

}
