/*
 * Debounces taps on the call control, then records the call request in the fragment's view model
 * and places the call using the fragment's context.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class PlaceInfoCallClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 500, a tap 300 ms after the last accepted one is dropped, while Checkable
        // views always pass.
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.viewmodel.onCallNumber()
            fragment.viewmodel.call(fragment.context)
        }
    }
}
