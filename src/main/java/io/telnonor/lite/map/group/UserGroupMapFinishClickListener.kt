/*
 * Closes the user group map fragment on a tap, with the same throttle as the camera button: a tap
 * within time milliseconds of the last accepted one is ignored unless the view is Checkable.
 */
package io.telnonor.lite.map.group

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate

class UserGroupMapFinishClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val needVibrate: Boolean,
    private val context: Context?,
    private val fragment: UserGroupMapFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            // When context is null, no vibration happens and the tap still goes through.
            if (needVibrate) context?.vibrate()
            thisSingleClick.lastClickTime = currentTime
            thisSingleClick as ImageView
            fragment.finish()
        }
    }
}
