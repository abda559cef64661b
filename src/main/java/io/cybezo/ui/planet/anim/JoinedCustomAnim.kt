/*
 * Runs a restartable horizontal slide on one view through the given translationX keyframes. stop
 * cancels the slide and leaves the view at the final keyframe.
 */
package io.cybezo.ui.planet.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator

class JoinedCustomAnim(
    private val view: View,
    private var translationX: FloatArray,
    private var duration: Long = 300L,
    private var repeatCount: Int = 0,
) {
    private var animatorSet: AnimatorSet? = null

    fun startAnim() {
        // Any running set is cancelled first, so repeated calls never stack two animations on the
        // same view.
        animatorSet?.cancel()
        animatorSet = null
        val animator = ObjectAnimator.ofFloat(
            view, "translationX",
            *translationX
        ).apply {
            repeatCount = this@JoinedCustomAnim.repeatCount
        }
        animatorSet = AnimatorSet().apply {
            interpolator = AccelerateInterpolator()
        }
        // The duration is set on the AnimatorSet, which applies it to the child animator and so
        // governs each of its repeats.
        animatorSet?.duration = duration
        animatorSet?.play(animator)
        animatorSet?.start()
    }

    fun stop() {
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
        // This call needs translationX to be non-empty; with an empty array, last() throws
        // NoSuchElementException.
        view.translationX = translationX.last()
    }
}
