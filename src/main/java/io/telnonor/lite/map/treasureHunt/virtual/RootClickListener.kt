/*
 * Records accepted click times on the popup root and performs no other action. Attaching a
 * listener makes the root clickable, so background taps are handled here.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Throttled click handler for the root view; takes no action.
 */
class RootClickListener(private val target: View, private val time: Long) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Same window rule as the button listeners: a Checkable target always passes.
        if ((currentTime - target.lastClickTime > time) or (target is Checkable)) {
            target.lastClickTime = currentTime
        }
    }
}
