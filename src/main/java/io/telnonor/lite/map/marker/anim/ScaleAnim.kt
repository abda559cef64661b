package io.telnonor.lite.map.marker.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import io.telnonor.lite.map.data.MarkerDataNew

/**
 * Scales a marker view from the first to the last value of scaleX/scaleY; a jump overshoots the
 * end scale before settling.
 */
class ScaleAnim(
    var view: View,
    var scaleX: FloatArray,
    var scaleY: FloatArray,
    var isJump: Boolean = false
) {
    var onEnd: (() -> Unit)? = null

    private var animatorSet: AnimatorSet? = null

    val isRunning: Boolean
        get() = animatorSet?.isRunning == true

    init {
        initAnim()
    }

    fun initAnim() {
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, *scaleX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, *scaleY)
            )
            duration = if (isJump) JUMP_DURATION else DURATION
            interpolator = if (isJump) OvershootInterpolator(3f) else DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        onEnd?.invoke()
                    }
                    canceled = false
                }
            })
        }
    }

    /**
     * A view already at the end scale is not animated again unless forced.
     */
    fun start(data: MarkerDataNew, force: Boolean, onEnd: () -> Unit) {
        this.onEnd = onEnd
        if (!force && !isJump && view.scaleX == scaleX.last() && view.scaleY == scaleY.last()) {
            onEnd()
            return
        }
        animatorSet?.start()
    }

    fun stop() {
        animatorSet?.cancel()
        onEnd = null
    }

    companion object {
        private const val DURATION = 200L
        private const val JUMP_DURATION = 400L
    }
}
