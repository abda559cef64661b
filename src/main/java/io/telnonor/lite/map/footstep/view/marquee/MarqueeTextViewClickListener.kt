/*
 * Callback for a tap on a marquee item, with its view and list index.
 */
package io.telnonor.lite.map.footstep.view.marquee

import android.view.View

interface MarqueeTextViewClickListener {
    fun onClick(view: View, position: Int)
}
