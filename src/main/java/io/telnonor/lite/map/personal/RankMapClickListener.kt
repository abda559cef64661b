/*
 * Click handler for the rank map entry, with debouncing. An accepted click vibrates if requested
 * and records the click time on the view. Only in the user's own world does it log the open event
 * and open the rank map at the current camera, and only when a current location is known.
 */
package io.telnonor.lite.map.personal

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.Checkable

import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.utwidget.UTTextView

class RankMapClickListener(private val clickView: View, private val time: Long, private val needVibrate: Boolean, private val context: Context?,private val fragment: PersonalWorldFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example with time = 500 and a last click at 1000: a tap at 1300 is dropped because 300
        // is not above 500, while a tap at 1600 passes. Checkable views skip the check.
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            if (needVibrate) {
                context?.vibrate()
            }
            clickView.lastClickTime = currentTimeMillis
            (clickView as UTTextView?)?.let {
                if (fragment.viewModel.isSelfWorld){
                    fragment.viewModel.eventOpenFootstepRankMap()
                    fragment.locationAndInfoViewModel.currLocation?.let { location: Location ->
                        // Runs with the current camera position of the map
                        fragment.mapCameraPositionInvoke(openRankMapOnCamera(location))
                    }
                }
            }
        }
    }
}
