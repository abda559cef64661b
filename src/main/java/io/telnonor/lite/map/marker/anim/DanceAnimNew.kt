package io.telnonor.lite.map.marker.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The looping dance of an avatar on the map: it hops up and comes down, then rests, over and over.
 * Users in the app dance at the quick pace, those outside it at the slow pace.
 */
class DanceAnimNew(private val view: View) {

    private var animatorSet: AnimatorSet? = null
    private var isInApp = true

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
     * Ends the dance and puts the avatar back in place.
     */
    fun stop() {
        animatorSet?.cancel()
        animatorSet = null
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    private fun createAnim(duration: Long): AnimatorSet {
        // The hop takes the first part of each cycle; the rest of the cycle the avatar rests.
        val hop = -view.resources.displayMetrics.density * HOP_DP
        val translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, hop, 0f, 0f, 0f)
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.95f, 1.05f, 1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.05f, 0.95f, 1f, 1f)
        listOf(translation, scaleX, scaleY).forEach {
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
        }
        return AnimatorSet().apply {
            playTogether(translation, scaleX, scaleY)
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    companion object {
        private const val HOP_DP = 6f
        private const val IN_APP_DURATION = 1600L
        private const val OUT_APP_DURATION = 3200L
    }
}
