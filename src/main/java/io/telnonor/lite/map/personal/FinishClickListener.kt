/*
 * Click handler that closes the personal world fragment, with debouncing. A click is accepted when
 * more than `time` milliseconds have passed since the last accepted click on the same view.
 * Checkable views are always accepted.
 */
package io.telnonor.lite.map.personal

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate

class FinishClickListener(private val clickView: View, private val time: Long, private val needVibrate: Boolean, private val context: Context?, private val fragment:PersonalWorldFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.lastClickTime > time || clickView is Checkable) {
            if (needVibrate) {
                context?.vibrate()
            }
            // The time is stamped before finishing, so repeated taps that arrive within the window
            // are dropped.
            clickView.lastClickTime = currentTimeMillis
            (clickView as ImageView?)?.let {
                fragment.finish()
            }
        }
    }
}
