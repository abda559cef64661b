/*
 * Debounces taps on the delete control and, for each accepted tap, has the fragment show its
 * delete tips.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class PlaceInfoDeleteTipsClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: PlaceInfoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The stored click time is updated only on accepted taps, so rejected taps do not extend
        // the waiting window.
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            fragment.showDeleteTips()
        }
    }
}
