package io.telnonor.lite.map.marker.anim

import android.animation.ValueAnimator

/**
 * Paces the marker animators by the display: while the main page runs they step once per
 * display frame (about 16 ms at 60 Hz, 8 ms at 120 Hz); onStop puts the platform default back.
 */
object AnimUtils {

    // ValueAnimator's own default frame delay.
    private const val DEFAULT_FRAME_DELAY = 10L

    fun onStart(refreshRate: Float) {
        if (refreshRate > 0f) {
            ValueAnimator.setFrameDelay((1000f / refreshRate).toLong())
        }
    }

    fun onStop() {
        ValueAnimator.setFrameDelay(DEFAULT_FRAME_DELAY)
    }
}
