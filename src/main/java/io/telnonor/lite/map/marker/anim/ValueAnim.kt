package io.telnonor.lite.map.marker.anim

import android.animation.ValueAnimator

/**
 * A value animation running an effect on a marker.
 */
class ValueAnim(private val animator: ValueAnimator) {

    fun stop() {
        animator.cancel()
    }
}
