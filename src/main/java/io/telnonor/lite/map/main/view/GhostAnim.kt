package io.telnonor.lite.map.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Brings a tip view in: it fades in while dropping into place, then [onEnd] runs. One instance is
 * reused for every showing of the same view.
 */
class GhostAnim(
    private val view: View,
    private val onEnd: () -> Unit
) {
    private var animSet: AnimatorSet? = null

    fun startAnim() {
        cancel()
        view.visibility = View.VISIBLE
        val distance = view.resources.displayMetrics.density * 20
        animSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -distance, 0f)
            )
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) onEnd()
                }
            })
            start()
        }
    }

    fun cancel() {
        animSet?.cancel()
        animSet = null
    }
}
