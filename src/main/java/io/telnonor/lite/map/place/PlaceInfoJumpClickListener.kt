/*
 * Debounces taps on the jump control; an accepted tap reports the location action to the view
 * model and hands the place's target page and jump type to JumpPageManager.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.manager.JumpPageManager

class PlaceInfoJumpClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.viewmodel.onViewLocationAct()
            // When placeInfo or its jumpType is null, jump type 1 is passed, while targetPage may
            // still be null.
            JumpPageManager.handleJumpPageData(
                fragment.viewmodel.placeInfo?.targetPage,
                fragment.viewmodel.placeInfo?.jumpType ?: 1
            )
        }
    }
}
