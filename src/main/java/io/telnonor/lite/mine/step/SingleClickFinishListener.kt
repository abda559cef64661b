/*
 * Closes the given StepsMainFragment on click, but drops repeat clicks on the watched view that
 * arrive within `time` milliseconds of the last accepted click.
 */
package io.telnonor.lite.mine.step

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class SingleClickFinishListener(private val thisSingleClick: View,private val time:Long,private val fragment: StepsMainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // The check reads the last click time from thisSingleClick rather than from v, and
        // Checkable views skip it. For example, with time 800, a click 500 ms after the last
        // accepted one is dropped.
        if (currentClickTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentClickTime)
            fragment.finish()
        }
    }
}
