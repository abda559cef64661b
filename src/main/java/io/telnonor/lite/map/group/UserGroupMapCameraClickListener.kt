/*
 * Handles a tap by dropping repeat taps that come too soon and optionally vibrating, then asks the
 * fragment for the current map camera position and passes it to the map view model.
 */
package io.telnonor.lite.map.group

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate

// Debounced click that recenters the markers on the user's own position
class UserGroupMapCameraClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val needVibrate: Boolean,
    private val context: Context?,
    private val fragment: UserGroupMapFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A tap passes only when more than time milliseconds have gone since the last accepted
        // one; with time 500, a last stamp of 1000 and now 1400, the tap is dropped, but Checkable
        // views are never throttled.
        if (currentTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            if (needVibrate) context?.vibrate()
            // Stamping the time here is what makes the next tap inside the window fail the check
            // above.
            thisSingleClick.lastClickTime = currentTime
            thisSingleClick as ImageView
            fragment.mapCameraPositionInvoke {
                fragment.mapViewModel.resetMarkerWithMine(it)
            }
        }
    }
}
