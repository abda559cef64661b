/*
 * Finishes the fragment on click, dropping clicks that come within time milliseconds of the last
 * accepted one.
 */
package io.cybezo.ui.mine.intimacy

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime

class FinishClickListener(
    private val view: View,
    private val time: Long,
    private val fragment: RelationFragment
) : View.OnClickListener{
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // E.g. time 500, last click at 1000: a click at 1400 is dropped; Checkable views are never
        // throttled.
        if (current - view.lastClickTime > time || view is Checkable) {
            view.lastClickTime = current
            fragment.finish()
        }
    }
}
