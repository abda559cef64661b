/*
 * Debounces taps on the fence control; an accepted tap first reports the click to the view model,
 * then opens the fence manager from the fragment.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class PlaceInfoFenceClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            // Both calls run only after the click time is stored, so a second tap inside the
            // window triggers neither.
            fragment.viewmodel.clickFence()
            fragment.openFenceManager()
        }
    }
}
