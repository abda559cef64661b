package io.telnonor.lite.map.marker.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * One appearance of a "shadow" (a faint copy of a marker at a random spot of its fuzzy circle):
 * it fades in while growing, stays a moment and fades out. initAnim builds it, start plays it.
 */
class ShadowAvatarAnim(private val view: View) {

    private var animatorSet: AnimatorSet? = null

    fun initAnim() {
        animatorSet?.cancel()
        val fadeIn = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, MAX_ALPHA),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.6f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.6f, 1f)
            )
            duration = FADE_DURATION
        }
        val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, MAX_ALPHA, 0f).apply {
            duration = FADE_DURATION
            startDelay = STAY_DURATION
        }
        animatorSet = AnimatorSet().apply {
            playSequentially(fadeIn, fadeOut)
        }
    }

    /**
     * Plays the appearance; onEnd runs when it has faded out (not when it is stopped).
     */
    fun start(onEnd: () -> Unit) {
        if (animatorSet == null) {
            initAnim()
        }
        animatorSet?.apply {
            removeAllListeners()
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        onEnd()
                    }
                }
            })
            start()
        }
    }

    fun stop() {
        animatorSet?.cancel()
        animatorSet = null
        view.alpha = 0f
    }

    companion object {
        private const val MAX_ALPHA = 0.8f
        private const val FADE_DURATION = 600L
        private const val STAY_DURATION = 1200L
    }
}
