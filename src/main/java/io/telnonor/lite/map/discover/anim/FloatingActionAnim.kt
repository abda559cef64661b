package io.telnonor.lite.map.discover.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides and fades a floating button: each start runs translationX and alpha through the given
 * values together, cancelling a run still in progress.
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
            duration = DURATION
            start()
        }
    }

    fun stop() {
        animatorSet?.cancel()
        animatorSet = null
    }

    companion object {
        private const val DURATION = 300L
    }
}
