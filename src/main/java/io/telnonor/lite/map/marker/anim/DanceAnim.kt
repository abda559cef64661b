package io.telnonor.lite.map.marker.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * A short shake of an avatar (for example when an emoji lands on it): it swings left and right
 * and settles. Each step lasts [setDuration]; the shake is played once more for each repeat.
 */
class DanceAnim(
    private val view: View,
    private val repeatCount: Int = 0
) {
    private var stepDuration = DEFAULT_STEP_DURATION
    private var onEnd: (() -> Unit)? = null
    private var animator: ObjectAnimator? = null

    fun setDuration(duration: Long) {
        stepDuration = duration
    }

    fun setAnimEnd(onEnd: () -> Unit) {
        this.onEnd = onEnd
    }

    fun start() {
        animator?.cancel()
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        val angles = floatArrayOf(0f, -ANGLE, ANGLE, -ANGLE, ANGLE, 0f)
        animator = ObjectAnimator.ofFloat(view, View.ROTATION, *angles).apply {
            duration = stepDuration * (angles.size - 1)
            repeatCount = this@DanceAnim.repeatCount
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.rotation = 0f
                    // A cancelled shake (stop or a new start) does not report its end.
                    if (!canceled) {
                        onEnd?.invoke()
                    }
                }
            })
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        view.rotation = 0f
    }

    companion object {
        private const val ANGLE = 12f
        private const val DEFAULT_STEP_DURATION = 80L
    }
}
