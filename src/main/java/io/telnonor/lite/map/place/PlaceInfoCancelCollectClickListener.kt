/*
 * Debounces taps on the cancel-collect control and, once a tap is accepted, asks the fragment to
 * show its cancel-collect dialog.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class PlaceInfoCancelCollectClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap passes when more than time milliseconds have elapsed since the stored click time,
        // or whenever the view is Checkable.
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.showCancelCollectDialog()
        }
    }
}
