package io.telnonor.lite.map.marker.anim

import android.animation.ObjectAnimator
import android.view.View

/**
 * Turns a view (a moving marker's tail) to the user's bearing. setRotation records the bearing;
 * start turns the view there the short way round.
 */
class RotationAnim(private val view: View) {

    private var target = 0f
    private var animator: ObjectAnimator? = null

    fun setRotation(bearing: Float) {
        target = bearing
    }

    fun start() {
        val current = view.rotation
        // Shortest turn: from 350 to 10 goes forward 20 degrees, not back 340.
        var delta = (target - current) % 360f
        if (delta > 180f) delta -= 360f
        if (delta < -180f) delta += 360f
        if (delta == 0f) {
            return
        }
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(view, View.ROTATION, current, current + delta).apply {
            duration = DURATION
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }

    companion object {
        private const val DURATION = 300L
    }
}
