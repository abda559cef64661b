/*
 * Click handler that sends the user to the share-footstep screen through the fragment, with
 * debouncing.
 */
package io.telnonor.lite.map.personal

import android.content.Context
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate

class ShareFootstepClickListener(private val clickView: View, private val time: Long, private val needVibrate: Boolean, private val context: Context?, private val fragment: PersonalWorldFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A click is accepted when strictly more than `time` ms have passed since the last
        // accepted click stored on this view. Checkable views are always accepted.
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            if (needVibrate) {
                context?.vibrate()
            }
            // The time is updated only for accepted clicks, so the window is measured from the
            // last click that went through.
            clickView.lastClickTime = currentTimeMillis
            (clickView as AppCompatImageView?)?.let {
                fragment.jumpShareFootstep()
            }
        }
    }
}
