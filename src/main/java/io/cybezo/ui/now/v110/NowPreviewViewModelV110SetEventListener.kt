/*
 * Builds a new anonymous listener on each call; it keeps no state and reacts to no tap.
 */
package io.cybezo.ui.now.v110

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Creates a double-tap listener that consumes none of the tap events.
 */
fun setEventListener(): GestureDetector.OnDoubleTapListener {
    return object : GestureDetector.OnDoubleTapListener {
        /**
         * Returning false reports the tap as unhandled.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(event: MotionEvent): Boolean {
            return false
        }
    }
}
