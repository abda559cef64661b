/*
 * Debounces clicks on a view and hides the fragment's invite animation when a click is accepted.
 * The time of the last accepted click is read from and written to the view through extension
 * helpers.
 */
package io.telnonor.lite.map.main

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class HideInviteAnimClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: MapMainFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        val lastClickTime = thisSingleClick.getLastClickTime()
        // Ignore repeated clicks within [time] ms, except on checkable views
        if (now - lastClickTime > time || thisSingleClick is Checkable) {
            // The stamp is stored only for accepted clicks. With time 500 and a last stamp of
            // 1000, a click at 1400 (gap 400) is dropped, and so is a click at exactly 1500,
            // because the check is strictly greater than.
            thisSingleClick.setLastClickTime(now)
            fragment.hideInviteAnim()
        }
    }
}
