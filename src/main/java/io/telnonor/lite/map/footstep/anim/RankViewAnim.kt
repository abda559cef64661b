package io.telnonor.lite.map.footstep.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import io.cybezo.core.utils.ext.toPX

/**
 * Entrance animation of one rank slot: the slot fades in and rises into place.
 */
class RankViewAnim(private val view: View) {

    private var animSet: AnimatorSet? = null

    fun start() {
        animSet?.cancel()
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val transAnim = ObjectAnimator.ofFloat(view, "translationY", 20f.toPX.toFloat(), 0f)
        animSet = AnimatorSet().apply {
            duration = 300L
            interpolator = OvershootInterpolator()
            playTogether(alphaAnim, transAnim)
            start()
        }
    }

    /**
     * Stops the animation where it is.
     */
    fun cancel() {
        animSet?.cancel()
        animSet = null
    }

    /**
     * Stops the animation and leaves the slot in its final place, fully shown.
     */
    fun stop() {
        cancel()
        view.alpha = 1f
        view.translationY = 0f
    }
}
