package io.cybezo.core.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator

/**
 * Grows a page's background view out of the source view's rect (FragmentOptions in the arguments)
 * to the whole page, and shrinks it back into that rect when the page closes.
 */
object FragmentAnimationManager {
    private const val DURATION = 300L

    fun showOpenAnimate(
        arguments: Bundle?,
        view: View?,
        onStart: () -> Unit,
        onEnd: () -> Unit,
        onCancel: () -> Unit
    ) {
        val options = FragmentOptions.fromBundle(arguments)
        // Without a view or a source rect there is nothing to animate from.
        if (view == null || options?.rect == null) {
            onEnd()
            return
        }
        animate(view, options, 0f, 1f, onStart, onEnd, onCancel)
    }

    fun fragmentFinishAnimate(arguments: Bundle?, view: View?, onEnd: () -> Unit) {
        val options = FragmentOptions.fromBundle(arguments)
        if (view == null || options?.rect == null) {
            onEnd()
            return
        }
        animate(view, options, 1f, 0f, {}, onEnd, onEnd)
    }

    /**
     * progress 0 is the source rect with its corner radius and start colour, 1 the view's own
     * bounds with square corners and the end colour.
     */
    private fun animate(
        view: View,
        options: FragmentOptions,
        from: Float,
        to: Float,
        onStart: () -> Unit,
        onEnd: () -> Unit,
        onCancel: () -> Unit
    ) {
        val rect = options.rect ?: return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        val startScaleX = (rect.right - rect.left).toFloat() / width
        val startScaleY = (rect.bottom - rect.top).toFloat() / height
        val startX = (rect.left - location[0]).toFloat()
        val startY = (rect.top - location[1]).toFloat()
        val startColor = options.startColor
        val endColor = options.endColor
        val argbEvaluator = ArgbEvaluator()
        var radius = options.mRoundRect
        view.pivotX = 0f
        view.pivotY = 0f
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            view.scaleX = startScaleX + (1f - startScaleX) * progress
            view.scaleY = startScaleY + (1f - startScaleY) * progress
            view.translationX = startX * (1f - progress)
            view.translationY = startY * (1f - progress)
            // The radius is drawn before scaling, so it is divided by the scale to look constant.
            radius = options.mRoundRect * (1f - progress) / view.scaleX.coerceAtLeast(0.01f)
            view.invalidateOutline()
            if (startColor != null && endColor != null) {
                view.setBackgroundColor(argbEvaluator.evaluate(progress, startColor, endColor) as Int)
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {
                onStart()
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
                onCancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    onEnd()
                }
            }
        })
        animator.start()
    }
}
