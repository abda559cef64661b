/*
 * Plays a sign-success sequence. A frame animation runs at 15 fps, and 16 frames in, a text label
 * pops in by scaling and later fades out. Every delay and duration is a multiple of the frame
 * interval: 1000/15 = 66 ms, so the text appears at 1056 ms, scales over 462 ms, holds for 1320 ms
 * and fades over 462 ms. Coroutines launched on the given view model chain these steps, and
 * onCleared stops the two stored animators.
 */
package io.telnonor.lite.map.footstep.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.cybezo.view.StrokeTextView
import io.cybezo.utwidget.UTFrameAnimView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignSuccessAnimCase {
    private var textAlphaAnim: ObjectAnimator? = null
    private var signSuccessTextAnim: AnimatorSet? = null //签到成功文字动画

    fun playSignSuccessAnim(
        viewModel: BaseViewModel,
        tvSignSuccess: StrokeTextView,
        animSignSuccess: UTFrameAnimView,
        successText: String,
        onFinish: () -> Unit,
    ) {
        animSignSuccess.setAnimName("footstep_sign_success")
        animSignSuccess.fps = 15
        // Integer division: at 15 fps this gives 66 ms, not 66.67, so every derived delay rounds
        // down slightly.
        val frameInterval = 1000L / animSignSuccess.fps
        // Hides the frame view, waits 100 ms, then calls onFinish on the view model's coroutine
        // scope; this path is separate from the text steps.
        animSignSuccess.setFinishCallback {
            viewModel.launch {
                animSignSuccess.visibility = View.GONE
                delay(100)
                onFinish()
            }
        }
        animSignSuccess.visibility = View.VISIBLE
        animSignSuccess.play(0)
        // The text is timed off the frame clock, not off frame-animation events: 16 × 66 = 1056 ms
        // after play starts.
        viewModel.launch {
            // 延迟16帧后显示签到成功文字动画
            delay(frameInterval * 16)
            tvSignSuccess.text = successText
            playSuccessTextAnim(viewModel, tvSignSuccess, frameInterval)
        }

    }

    /**
     * 播放签到成功文字动画
     */
    internal fun playSuccessTextAnim(
        viewModel: BaseViewModel,
        tvSignSuccess: StrokeTextView,
        interval: Long,
    ) {
        tvSignSuccess.visibility = View.VISIBLE
        // Alpha is reset because an earlier hide pass leaves the view visible at alpha 0.
        tvSignSuccess.alpha = 1f
        // Three keyframes overshoot to 1.2 before settling at 1.
        val scaleXAnim = ObjectAnimator.ofFloat(tvSignSuccess, "scaleX", 0.6f, 1.2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(tvSignSuccess, "scaleY", 0.6f, 1.2f, 1f)
        signSuccessTextAnim = AnimatorSet().apply {
            // Seven frames, which is 462 ms at 15 fps.
            duration = interval * 7
        }
        signSuccessTextAnim?.interpolator = LinearInterpolator()
        signSuccessTextAnim?.playTogether(scaleXAnim, scaleYAnim)
        // After the pop-in ends, the text holds for 20 frames (1320 ms) before fading.
        signSuccessTextAnim?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewModel.launch {
                    delay(interval * 20)
                    playHideTextAnim(tvSignSuccess, interval)
                }
            }
        })
        signSuccessTextAnim?.start()
    }

    /**
     * 隐藏文字动画
     */
    internal fun playHideTextAnim(tvSignSuccess: StrokeTextView, interval: Long) {
        // The fade leaves the view VISIBLE at alpha 0 rather than GONE.
        textAlphaAnim = ObjectAnimator.ofFloat(tvSignSuccess, "alpha", 1f, 0f).apply {
            duration = interval * 7
        }
        textAlphaAnim?.interpolator = LinearInterpolator()
        textAlphaAnim?.start()
    }

    fun onCleared() {
        // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
        // would otherwise schedule the hide step.
        signSuccessTextAnim?.removeAllListeners()
        signSuccessTextAnim?.cancel()
        textAlphaAnim?.cancel()
    }
}
