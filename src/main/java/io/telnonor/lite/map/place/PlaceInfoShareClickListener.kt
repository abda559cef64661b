/*
 * Debounces taps on the share control; an accepted tap stores the current time on the view and
 * asks the fragment to share the place.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class PlaceInfoShareClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap exactly time milliseconds after the last accepted one is still ignored, since the
        // comparison is strictly greater.
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.sharePlace()
        }
    }
}
