/*
 * Debounces taps on the constructor's view and, when a tap passes, calls the fragment's
 * openVisitUserFragment. Checkable views skip the time check.
 */
package io.telnonor.lite.map.footstep.fragment

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.utils.ex.lastClickTime

@Suppress("unused")
internal class VisitUserClickListener constructor(private val view: View, private val time: Long, private val fragment: FootstepFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val localTime = view.lastClickTime
        // The onClick view argument is ignored; only the stored view's last click time decides.
        if (currentTime - localTime > time || view is Checkable) {
            view.lastClickTime = currentTime
            fragment.openVisitUserFragment()
        }
    }
}
