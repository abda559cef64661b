/*
 * Fades six of the floating window's binding views in step by copying the animator's current value
 * into each one's alpha on every frame.
 */
package io.telnonor.lite.im.view

import android.animation.ValueAnimator

/**
 * 透明度变化监听器
 *
 */
internal class AlphaAnimatorUpdateListener(private val view: InterPhoneFloatingWindowView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException.
        val alpha = it.animatedValue as Float
        view.mBinding.flInterPhoneFloatingSend.alpha = alpha
        view.mBinding.tvInterPhoneFloatingMessage.alpha = alpha
        view.mBinding.ivInterPhoneFloatingMore.alpha = alpha
        view.mBinding.ivInterPhoneFloatingStatus.alpha = alpha
        view.mBinding.tvInterPhoneFloatingName.alpha = alpha
        view.mBinding.tvInterPhoneFloatingTime.alpha = alpha
    }
}
