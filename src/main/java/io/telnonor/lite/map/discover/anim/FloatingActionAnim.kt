package io.telnonor.lite.map.discover.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides a floating button along x and fades it, both through the given values at once. A new
 * start cancels the running animation, so the view goes on from wherever it stopped.
 */
class FloatingActionAnim(private val view: View) {

    private var animatorSet: AnimatorSet? = null

    fun startAnim(translationX: FloatArray, alpha: FloatArray) {
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *translationX),
                ObjectAnimator.ofFloat(view, View.ALPHA, *alpha)
            )
            duration = 300L
            start()
        }
    }

    fun stop() {
        animatorSet?.cancel()
        animatorSet = null
    }
}
