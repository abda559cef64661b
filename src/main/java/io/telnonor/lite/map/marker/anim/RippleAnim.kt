package io.telnonor.lite.map.marker.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The ripple behind a person marker: the view grows and fades out, over and over. A user who is
 * in the app ripples at the quick pace, one outside it at the slow pace.
 */
class RippleAnim(private val view: View) {

    private var animatorSet: AnimatorSet? = null
    private var isInApp = true

    /**
     * Starts the ripple, or resumes it where it paused. A change of in-app state restarts it at
     * the other pace.
     */
    fun start(isInApp: Boolean = true) {
        val set = animatorSet
        if (set != null && this.isInApp == isInApp) {
            if (set.isPaused) {
                set.resume()
            } else if (!set.isStarted) {
                set.start()
            }
            return
        }
        set?.cancel()
        this.isInApp = isInApp
        animatorSet = createAnim(if (isInApp) IN_APP_DURATION else OUT_APP_DURATION).also { it.start() }
    }

    fun pause() {
        animatorSet?.takeIf { it.isRunning }?.pause()
    }

    /**
     * Ends the ripple and puts the view back to its resting scale and alpha.
     */
    fun stop() {
        animatorSet?.cancel()
        animatorSet = null
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
    }

    private fun createAnim(duration: Long): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, MAX_SCALE)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, MAX_SCALE)
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        listOf(scaleX, scaleY, alpha).forEach {
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
        }
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            this.duration = duration
            interpolator = LinearInterpolator()
        }
    }

    companion object {
        private const val MAX_SCALE = 1.6f
        private const val IN_APP_DURATION = 1500L
        private const val OUT_APP_DURATION = 3000L
    }
}
