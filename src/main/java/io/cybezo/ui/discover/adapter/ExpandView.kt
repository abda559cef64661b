package io.cybezo.ui.discover.adapter

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Runs block on this view once it is laid out again, so the tap's ripple finishes before the
 * list changes.
 */
fun <T : View> T.expandView(block: T.() -> Unit) {
    post { block() }
}

/**
 * Tells the friends page to show (true) or fold (false) the full friend list; the page rebuilds
 * its rows on "click_discover_expand".
 */
fun setExpand(view: View, expand: Boolean) {
    LiveEventBus.get<Boolean>("click_discover_expand").post(expand)
}
