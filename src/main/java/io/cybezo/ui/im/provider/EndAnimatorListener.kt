package io.cybezo.ui.im.provider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.ViewGroup
import io.telnonor.lite.ext.dp
import io.cybezo.view.ShrinkViewGroup

/**
 * Ends the bubble's open animation: after the 6dp downward settle the bubble goes back to its
 * resting place and sizes to its content again, so later binds of the row are not held at the
 * animated size.
 */
class EndAnimatorListener(
    private val flMessage: ShrinkViewGroup,
    private val provider: BaseTextProvider<*>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        val layoutParams = flMessage.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        flMessage.layoutParams = layoutParams
        ObjectAnimator.ofFloat(flMessage, "translationY", 6f.dp, 0f).apply {
            duration = 100
            start()
        }
    }
}
