/*
 * Builds property and view animations for modal show and background shrink effects. Scale sets,
 * combined sets and show animations are kept in sets so that cleanup can cancel running sets and
 * drop references. The shrink builder combines the translation, scale and alpha builders into one
 * AnimatorSet. Default durations come from a fresh ModalConfig, which gives 300 ms.
 */
package io.telnonor.lite.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.utwidget.utils.toPX

/**
 * description :模态框动画管理器
 */
class ModalAnimationManager {
    private val activeAnimators = mutableSetOf<AnimatorSet>()
    private val activeAnimations = mutableSetOf<Animation>()

    fun createScaleAnimation(
        view: View?,
        fromScaleX: Float,
        toScaleX: Float,
        fromScaleY: Float = fromScaleX,
        toScaleY: Float = toScaleX,
        duration: Long = ModalConfig().animationDuration
    ): AnimatorSet? {
        if (view == null) return null

        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", fromScaleX, toScaleX),
                ObjectAnimator.ofFloat(view, "scaleY", fromScaleY, toScaleY)
            )
            this.duration = duration
            // Registered before it starts, so cleanup can cancel it later.
            activeAnimators.add(this)
        }
    }

    fun createTranslationAnimation(
        view: View?,
        fromY: Float,
        toY: Float,
        duration: Long = ModalConfig().animationDuration
    ): ObjectAnimator? {
        if (view == null) return null

        return ObjectAnimator.ofFloat(view, "translationY", fromY, toY).apply {
            this.duration = duration
        }
    }

    fun createAlphaAnimation(
        view: View?,
        fromAlpha: Float,
        toAlpha: Float,
        duration: Long = ModalConfig().animationDuration
    ): ObjectAnimator? {
        if (view == null) return null

        return ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha).apply {
            this.duration = duration
        }
    }

    fun createFragmentShrinkAnimation(
        rootView: View?,
        peekHeight: Int,
        scale: Float,
        offsetMultiplier: Float,
        targetAlpha: Float,
        duration: Long = ModalConfig().animationDuration
    ): AnimatorSet? {
        if (rootView == null) return null

        return AnimatorSet().apply {
            ScreenUtils.getScreenWidth()
            val offset = peekHeight.toFloat()
            val animators = mutableListOf<Animator>()

            // 平移动画
            val translationY =
                (offset - offset * scale) / 2 + ModalConfig.ANIMATION_OFFSET.toPX * offsetMultiplier
            // Moves up by half the height lost to scaling, plus the offset step. With peekHeight
            // 1000 and scale 0.9, that is (1000 - 900) / 2 = 50 px, plus ANIMATION_OFFSET.toPX
            // times offsetMultiplier.
            createTranslationAnimation(rootView, 0f, -translationY, duration)?.let {
                animators.add(it)
            }

            // 缩放动画
            createScaleAnimation(rootView, 1f, scale, duration = duration)?.let {
                // The scale set's child animators are lifted out so that translation, scale and
                // alpha run in one set with one duration.
                animators.addAll(it.childAnimations.filterIsInstance<ObjectAnimator>())
            }

            // 透明度动画
            createAlphaAnimation(rootView, rootView.alpha, targetAlpha, duration)?.let {
                // Alpha starts from the view's current alpha, so a repeated call continues from
                // wherever an earlier animation left it.
                animators.add(it)
            }

            if (animators.isNotEmpty()) {
                playTogether(animators.toList())
                this.duration = duration
                activeAnimators.add(this)
            }
        }
    }

    fun createShowAnimation(
        view: View?,
        duration: Long,
        listener: Animation.AnimationListener? = null
    ): Animation? {
        // Returns null for a null view or one that is already visible. Otherwise the view slides
        // up from one of its own heights below its place.
        return view?.takeIf { it.visibility != View.VISIBLE }?.let {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                this.duration = duration
                listener?.let { setAnimationListener(it) }
                activeAnimations.add(this)
            }
        }
    }

    fun cleanup() {
        // Running sets are cancelled before clearing, while Animation entries are just removed
        // from tracking.
        activeAnimators.forEach { if (it.isRunning) it.cancel() }
        activeAnimators.clear()
        activeAnimations.clear()
    }

    fun calculateScale(screenWidth: Int, offsetMultiplier: Float): Float {
        val offset = ModalConfig.ANIMATION_OFFSET.toPX
        // Gives the width fraction left after trimming offset * multiplier pixels. With
        // screenWidth 1080 and a density where 16 converts to 48 px, multiplier 2 gives (1080 -
        // 96) / 1080 ≈ 0.911.
        return (screenWidth - offset * offsetMultiplier) / screenWidth
    }
}
