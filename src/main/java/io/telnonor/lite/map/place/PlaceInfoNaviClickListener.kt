/*
 * Debounces taps on the navigation control and, once a tap is accepted, asks the fragment to start
 * navigating to the place.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class PlaceInfoNaviClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 800 and the last accepted tap at 10000 ms, a tap at 10500 is ignored and one
        // at 10900 navigates.
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.naviToPlace()
        }
    }
}
